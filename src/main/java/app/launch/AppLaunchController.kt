/*
 * Holds launch-time decisions for the app: whether a splash or deep ad may show, and some flags
 * kept in AppPreferences. stateFlow starts as Idle when LaunchGate allows launching and as
 * Finished otherwise. Each check combines the build flag, ad blocking and device restriction with
 * a launch or caller condition.
 */
package app.launch

import android.app.Application
import androidx.lifecycle.ApplicationLifecycleObserver
import app.ad.DeviceChecks
import app.ads.AdSettings
import app.base.AppConfigManager
import app.base.BaseViewModel
import app.channel.source.ChannelManager
import app.prefs.AppPreferences
import app.session.BuildFlags
import app.util2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow

class AppLaunchController(app: Application) :
    BaseViewModel(app) {

    companion object {
        @JvmField
        val splashEnabledKey: String = StringDecoder.decode("", "")
        @JvmField
        val adSwitchKey: String = StringDecoder.decode("", "")
        @JvmField
        val adConfigKey: String = StringDecoder.decode("", "")
        @JvmField
        val loginFlagKey: String = StringDecoder.decode("", "")
        @JvmField
        val sponsorFlagKey: String = StringDecoder.decode("", "")
        @JvmField
        val splashFlagKey: String = StringDecoder.decode("", "")
    }

    /**
     * Deferred so LaunchGate is consulted at the first read of stateFlow, not at construction.
     */
    private val stateFlowLazy = lazy {
        MutableStateFlow(
            if (LaunchGate.instance.canLaunch()) LaunchState.Idle else LaunchState.Finished
        )
    }

    val stateFlow: MutableStateFlow<LaunchState> get() = stateFlowLazy.value

    /**
     * Read once at construction with a default of true; assigning the property does not write
     * preferences.
     */
    var splashAdEnabled: Boolean = AppPreferences.getInstance()
        .getBoolean(StringDecoder.decode("", ""), true)

    var splashAdFlag: Boolean = AppPreferences.getInstance()
        .getBoolean(StringDecoder.decode("", ""), true)

    val isColdLaunch: Boolean = ApplicationLifecycleObserver.isColdLaunch

    // ========== 检查 ==========

    fun shouldShowSplash(): Boolean {
        return isColdLaunch
                && BuildFlags.isProduction()
                && !AdSettings.isAdBlocked()
                && !DeviceChecks.isRestricted()
    }


    /**
     * Unlike shouldShowSplash, this uses the caller's flag instead of cold launch: on a warm
     * launch in production, unblocked and unrestricted, with needSplashAd true, this returns true
     * while shouldShowSplash returns false.
     */
    fun canShowSplash(needSplashAd: Boolean): Boolean {
        return needSplashAd
                && BuildFlags.isProduction()
                && !DeviceChecks.isRestricted()
                && !AdSettings.isAdBlocked()
    }



    /**
     * needSplashAd is required, and then any one of three sources suffices; for example, a
     * non-production build with pureShowAd true returns true.
     */
    fun needDeepAd(needSplashAd: Boolean): Boolean {
        return needSplashAd
                && (BuildFlags.isProduction()
                || ChannelManager.instance.getChannel() == StringDecoder.decode("", "")
                || AppConfigManager.instance.getConfig()?.pureShowAd == true)
    }


    // ========== 标志 ==========
    fun clearLoginFlag() {
        AppPreferences.getInstance().putBoolean(loginFlagKey, false)

    }

    fun clearSponsorFlag() {
        AppPreferences.getInstance().putBoolean(sponsorFlagKey, false)
    }
}
