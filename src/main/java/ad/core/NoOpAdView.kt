/*
 * Placeholder ad view that satisfies FlyweightAd2 while doing nothing: showing, loading and
 * destroying have no effect, and neither the init lambda nor the listener is ever called.
 */
package ad.core

import android.app.Activity
import android.view.ViewGroup

/**
 * No-op FlyweightAd2 implementation.
 */
class NoOpAdView : FlyweightAd2 {
    /**
     * Reports zero as the creation time, and getAdType below also returns zero.
     */
    override val createTime: Long = 0L

    override fun showWithInit(activity: Activity, parentView: ViewGroup, init: (AdCallbacks) -> Unit) {
        // no-op
    }

    override fun show2(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        // no-op
    }

    override fun destroy() {
        // no-op
    }

    override fun load() {
        // no-op
    }

    override fun getAdType(): Int = 0
}
