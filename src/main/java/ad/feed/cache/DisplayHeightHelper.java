/*
 * Empty final class holding nothing but a public no-argument constructor.
 */
package ad.feed.cache;

public final class DisplayHeightHelper {
    public DisplayHeightHelper() {}
}
