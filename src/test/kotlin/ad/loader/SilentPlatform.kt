/*
 * An ad platform of type 9 whose fetchAd does nothing and whose factory methods all wrap the
 * request in Silent, an ad whose doShow does nothing. Registered with the facade, it gives the
 * loader an ad for any of these models that stays pending, so bidding and slot timers decide the
 * outcome.
 */
package ad.loader

import ad.core.AdEventListener
import ad.core.AdRequest
import ad.core.BaseAdLoader
import ad.core.FlyweightAd
import ad.core.FlyweightAd2
import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/** A platform whose ads never answer a load. */
class SilentPlatform : BaseAdLoader() {
    class Silent(request: AdRequest) : FlyweightAd(request) {
        override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) = Unit
    }

    /**
     * 9 matches the id AdManagerTest registers this platform under.
     */
    override fun getAdType() = 9
    override fun fetchAd(context: Context) = Unit
    override fun createAd100(adInfo: AdRequest): FlyweightAd2 = Silent(adInfo)
    override fun createAd200(adInfo: AdRequest): FlyweightAd2 = Silent(adInfo)
    override fun createAdA(adInfo: AdRequest): FlyweightAd2 = Silent(adInfo)
    override fun createAd300(adInfo: AdRequest): FlyweightAd2 = Silent(adInfo)
    override fun createAdB(adInfo: AdRequest): FlyweightAd2 = Silent(adInfo)
    override fun createAd400(adInfo: AdRequest): FlyweightAd2 = Silent(adInfo)
    override fun createAd500(adInfo: AdRequest): FlyweightAd2 = Silent(adInfo)
    override fun createAd600(adInfo: AdRequest): FlyweightAd2 = Silent(adInfo)
}
