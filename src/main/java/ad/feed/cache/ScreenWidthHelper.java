package ad.feed.cache;

/**
 * Empty final class containing only a public no-argument constructor.
 */
public final class ScreenWidthHelper {
    public ScreenWidthHelper(){}
}
