package com.app.mobile.ui.pwheel

import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.VipManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.ActivityCallback
import app.time.ServerClock
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** Who shows the wheel's ads: one is on its way, none, or none are needed (a VIP user). */
sealed class AdClient {
    object Loading : AdClient()
    object None : AdClient()
    object Premium : AdClient()
}

/** The segment wheel's ad: loads it for the wheel's container and lets a spin go ([onEventClicked]) once asked for. */
class AdShowModel : ViewModel() {
    val clientFlow = MutableStateFlow<AdClient>(AdClient.None)
    val onEventClicked = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** Hands the wheel's ad ([ad] if one is in hand, else slot 1040's) to [listener], then tells [ready]. */
    fun loadAdCallback(activity: FragmentActivity, ad: FlyweightAd2?, listener: AdLoadCallback, ready: ActivityCallback) {
        if (VipManager.getExpireTime() > ServerClock.serverTimeMillis()) {
            clientFlow.value = AdClient.Premium
            ready.onActivity(activity)
            return
        }
        if (ad != null) {
            listener.onAdLoaded(ad)
            ready.onActivity(activity)
            return
        }
        clientFlow.value = AdClient.Loading
        AdManager.instance.loadAd(1040, callback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                clientFlow.value = AdClient.None
                listener.onAdLoaded(adFlyweight)
                ready.onActivity(activity)
            }

            override fun onAdTimeout() {
                clientFlow.value = AdClient.None
                listener.onAdTimeout()
                ready.onActivity(activity)
            }
        }, scope = viewModelScope)
    }

    /** The spin button was pressed with [ad] on screen: the spin goes ahead; [seconds] is the ad's time. */
    fun showAdEvent(ad: FlyweightAd2?, seconds: Int) {
        onEventClicked.tryEmit(seconds)
    }
}
