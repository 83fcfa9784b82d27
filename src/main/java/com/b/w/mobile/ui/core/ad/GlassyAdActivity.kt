/*
 * Launches SplashAdActivity from any AppCompatActivity to show an ad, passing the slot and the
 * wait-for-load flag as intent extras whose keys come from StringDecoder. The listener is stored
 * in the shared AdCallbackHolder before the launch and cleared when the calling activity is
 * destroyed.
 */
package com.b.w.mobile.ui.core.ad

import ad.bridge.AdCallbackHolder
import ad.bridge.SplashAdActivity
import ad.core.AdEventListener
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util2.StringDecoder

/**
 * 展示广告.
 */
fun AppCompatActivity.showAd(
    adSlot: Int,
    adFlyweightShowCallback: AdEventListener,
    waitAdLoad: Boolean = false
) {

    lateinit var mIntent: Intent
    run {
        mIntent = Intent(this, SplashAdActivity::class.java)
        mIntent.putExtra(StringDecoder.decode("", ""), adSlot)
        mIntent.putExtra(StringDecoder.decode("", ""), waitAdLoad)
        mIntent
    }

    //保存广告事件回调.
    AdCallbackHolder.instance.callback = adFlyweightShowCallback

    // The observer watches the caller's lifecycle, not the ad screen's, so the callback stays set
    // while the ad runs and is cleared only on the caller's onDestroy; it then removes itself so
    // it runs once.
    val observer = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            AdCallbackHolder.instance.clearCallback()
            owner.lifecycle.removeObserver(this)
        }
    }
    this.lifecycle.addObserver(observer)
    startActivity(mIntent)

}
