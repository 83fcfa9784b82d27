package app.ui.dynamic.futils

import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

/** Loads the banner slot 1040 at [container]'s width (unless [exclude] says not now) and hands the ad to [onLoaded]. */
fun loadBannerAd(container: ViewGroup, exclude: () -> Boolean, onLoaded: (FlyweightAd2) -> Unit) {
    if (exclude()) return
    AdManager.instance.loadAd(1040, container.width, 0, object : AdLoadCallback {
        override fun onAdLoaded(adFlyweight: FlyweightAd2) = onLoaded(adFlyweight)
        override fun onAdTimeout() {}
    }, container.findViewTreeLifecycleOwner()?.lifecycleScope)
}
