/*
 * Merges the results of listSize parallel ad loads into one callback. Anything that is not a
 * FlyweightAd, null included, counts as a failure. The first FlyweightAd is forwarded at once and
 * later ones are only logged. An ErrorFlyweightAd is sent when the failures reach listSize.
 */
package ad.loader

import ad.core.AdLoadListener
import ad.core.ErrorFlyweightAd
import ad.core.FlyweightAd
import ad.core.FlyweightAd2
import app.error.codes.StorageError
import app.log.AppLogger
import app.util2.StringDecoder

/**
 * 并行广告加载器：当第一个 FlyweightAd 成功加载时立即通知回调，全部失败时通知错误
 */
class ParallelAdLoader(
    private val callback: AdLoadListener,
    private val listSize: Int
) : AdLoadListener {

    private var index = 0
    private var loaded = false

    override fun onAdLoaded(adFlyweight: FlyweightAd2?) {
        if (adFlyweight !is FlyweightAd) {
            index++

            AppLogger.tag(StringDecoder.decode("", ""))
                .message("${StringDecoder.decode("", "")}$index,")

            // With listSize 3, the third failure sends the error; with listSize 0 it is never
            // sent.
            if (index == listSize) {
                AppLogger.tag(StringDecoder.decode("", ""))
                    .message(StringDecoder.decode("", ""))
                callback.onAdLoaded(ErrorFlyweightAd(StorageError()))
            }
        } else {
            if (!loaded) {
                AppLogger.tag(StringDecoder.decode("", ""))
                    .message("${StringDecoder.decode("", "")}$index.")
                callback.onAdLoaded(adFlyweight)
                loaded = true
            } else {
                AppLogger.tag(StringDecoder.decode("", ""))
                    .message(StringDecoder.decode("", ""))
            }
        }
    }
}
