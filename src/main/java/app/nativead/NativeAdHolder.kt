/*
 * Wraps one native ad's data; subclasses build its view for an activity.
 */
package app.nativead

import android.app.Activity
import android.view.View
import com.qq.e.ads.nativ.NativeUnifiedADData

abstract class NativeAdHolder(val adData: NativeUnifiedADData) {
    abstract fun renderView(activity: Activity): View
}
