/*
 * Empty final class with just a public no-argument constructor declared.
 */
package ad.feed.cache;

public final class RealScreenSizeHelper {
    public RealScreenSizeHelper(){}
}
