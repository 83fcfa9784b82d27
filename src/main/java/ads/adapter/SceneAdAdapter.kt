/*
 * Base for adapters that load through a Ks scene. The scene is built once, on the first getScene
 * call, from the request's platform ad id, or 0 when that id is null. Subclasses adjust the
 * builder through configureBuilder, which runs only at that point.
 */
package ads.adapter

import ad.core.AdRequest
import ad.core.FlyweightAd
import com.kwad.sdk.api.KsScene

abstract class SceneAdAdapter(adInfo: AdRequest) : FlyweightAd(adInfo) {
    @JvmField
    val sceneLazy: Lazy<KsScene> = lazy {
        configureBuilder(KsScene.Builder(adInfo.platformAdId?.toLong() ?: 0L)).build()
    }

    open fun configureBuilder(builder: KsScene.Builder): KsScene.Builder {
        return builder
    }

    fun getScene(): KsScene {
        return sceneLazy.value
    }

    /**
     * A null eCPM formats as "0".
     */
    fun formatEcpm(originalECPM: Int?): String {
        return (originalECPM ?: 0).toString()
    }
}
