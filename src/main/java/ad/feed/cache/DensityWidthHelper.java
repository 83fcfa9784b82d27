/*
 * Empty final class whose only member is a public no-argument constructor.
 */
package ad.feed.cache;

public final class DensityWidthHelper {
    public DensityWidthHelper(){}
}
