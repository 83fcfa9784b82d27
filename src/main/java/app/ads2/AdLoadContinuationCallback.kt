/*
 * Turns an ad-load callback into a coroutine result: a loaded ad resumes the waiting coroutine
 * with the ad, and a timeout resumes it with null.
 */
package app.ads2

import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AdLoadContinuationCallback(private val continuation: Continuation<FlyweightAd2?>) :
    AdLoadCallback {
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        continuation.resume(adFlyweight)
    }

    override fun onAdTimeout() {
        continuation.resume(null)
    }
}
