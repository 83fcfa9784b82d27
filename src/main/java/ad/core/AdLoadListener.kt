/*
 * Single-method callback that receives the loaded FlyweightAd2, which may be null.
 */
package ad.core

fun interface AdLoadListener {
    fun onAdLoaded(adFlyweight: FlyweightAd2?)
}
