/*
 * Base for native ad views, where subclasses supply the layout and the binding logic, and
 * bindNativeAd joins the two.
 */
package ad.network.report

import adplatform.config.AppRuntime
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class NativeAdViewBase {

    val clickViews = mutableListOf<View>()
    val pendingViews = mutableListOf<View>()

    fun bindNativeAd(rootView : ViewGroup, nativeData : PromoCard){
        // With a non-null root, inflate attaches the layout to rootView and returns rootView
        // itself, so bindViews receives the parent.
        val nativeAdView : View = LayoutInflater.from(AppRuntime.context).inflate(getLayoutId(), rootView)
        bindViews(nativeAdView, nativeData)
    }

    abstract fun getLayoutId() : Int
    abstract fun inflateNativeAdView() : View
    abstract fun bindViews(nativeAdView : View?, nativeData : PromoCard?)
}
