package ad.feed.cache;

/**
 * Empty final class; nothing declared beyond a public no-argument constructor.
 */
public final class StatusBarHelper {
    public StatusBarHelper(){}
}
