/*
 * Requests an ad strategy from the server and hands the result to the ad SDK. fetchStrategy builds
 * a request from common parameters, a stored tag and a stored version code. It sends the request
 * on the process lifecycle scope. On a 200 response it saves the returned tag for the next call,
 * runs the strategy through ApiSigner.sign and gives the result to AdSdkFacade. isFreshInstall
 * feeds the version-code adjustment made the first time that code is stored.
 */
package ad.bridge

import app.prefs.AppPreferences
import app.log.AppLogger
import adplatform.config.AdSdkFacade
import android.content.pm.PackageManager
import androidx.core.app.proto.AdSetting
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.FlowHelper
import app.base.LifecycleScopeHelper
import app.base.Reflection2
import app.battery.json.ApiSigner
import app.battery.json.CommonParamsBuilder
import app.device.AppContext
import app.util2.StringDecoder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object AdStrategyManager {

    fun isFreshInstall(): Boolean {
        return try {
            val pm = AppContext.appContext!!.packageManager
            val pkg = AppContext.appContext!!.packageName
            val info = pm.getPackageInfo(pkg, 0)
            // Equal times mean the package has not been updated since it was installed. A missing
            // package counts as not fresh.
            info.firstInstallTime == info.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun fetchStrategy(onSuccess: () -> Unit, onFailed: () -> Unit) {
        // Null until a response has supplied a tag. The tag is added to the request only when it
        // is present.
        val tag: String? = AppPreferences.instance().getString(StringDecoder.decode("", ""), null)

        var preAvcode: Int = AppPreferences.instance().getInt(StringDecoder.decode("", ""), 0)
        // Zero means nothing is stored yet. Once saved, later calls reuse this first-seen version
        // code instead of the current one.
        if (preAvcode == 0) {
            // First run: remember the installed version code
            val pm = AppContext.appContext!!.packageManager
            val pkg = AppContext.appContext!!.packageName
            preAvcode = pm.getPackageInfo(pkg, 0).versionCode
            // An update to version 500 is reported as 499
            if (!isFreshInstall() && preAvcode == 500) {
                preAvcode = 499
            }
            AppPreferences.instance().putInt(StringDecoder.decode("", ""), preAvcode)
        }

        AppLogger.log(StringDecoder.decode("", "") + tag + StringDecoder.decode("", "") + preAvcode)

        val builder = AdSetting.GetAdStrategyRequest.newBuilder()
        builder.setCommon(CommonParamsBuilder.buildCommonParams())
        tag?.let { builder.setTag(it) }
        builder.setPreAvcode(preAvcode)
        val request = builder.build()

        val owner = ProcessLifecycleOwner.get()
        // The network work runs in a coroutine, so this method returns at once and the callbacks
        // fire later.
        LifecycleScopeHelper.lifecycleScopeOf("", "", owner, owner).launch {
            val signedFlow = ApiSigner.requestFee(
                StringDecoder.decode("", ""), request
            )
            val responseType = Reflection2.classOf(Response.CommonResponse::class.java)
            // Any error thrown in the flow is logged and reported through onFailed instead of
            // reaching collect.
            FlowHelper.catchErrors("", "", responseType, signedFlow, responseType)
                .catch { e ->
                    AppLogger.log(StringDecoder.decode("", "") + e.message)
                    onFailed()
                }
                .collect { response ->
                    if (response.getCode() == 200) {
                        val resp = AdSetting.GetAdStrategyResponse.parseFrom(response.data.getValue())
                        // The saved tag replaces the old one and is sent with the next request.
                        resp.tag?.let { newTag ->
                            AppPreferences.instance().putString(StringDecoder.decode("", ""), newTag)
                        }
                        val strategy = resp.strategy
                        val encrypted = ApiSigner.sign(strategy)
                        AppLogger.log(StringDecoder.decode("", "") + resp.tag + StringDecoder.decode("", "") + encrypted)
                        // The SDK receives the signed value, not the raw strategy.
                        AdSdkFacade.setStrategy(encrypted)
                        onSuccess()
                    } else {
                        AppLogger.log(StringDecoder.decode("", "") + response.getCode())
                        onFailed()
                    }
                }
        }
    }
}
