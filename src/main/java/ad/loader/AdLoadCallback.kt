/*
 * Callback contract for an ad load that ends in success or timeout.
 */
package ad.loader

import ad.core.FlyweightAd2

interface AdLoadCallback {
    fun onAdLoaded(adFlyweight: FlyweightAd2);
    fun onAdTimeout();
}
