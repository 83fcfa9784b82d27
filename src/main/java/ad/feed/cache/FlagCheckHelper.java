/*
 * Empty final class; its single member is a public no-argument constructor.
 */
package ad.feed.cache;

public final class FlagCheckHelper {
    public FlagCheckHelper(){}
}
