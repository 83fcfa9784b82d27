/*
 * Sets up the app's process-wide services through the SdkProvider hooks. init configures logging
 * and the application context. createConfig builds the image loader with an HTTP interceptor.
 * start wires up storage, lifecycle tracking, the ad event tracker, the ad cluster SDK with its
 * adapters, and the crash reporter. Both init and start return at once outside the main process,
 * and many of start's choices compare ChannelManager.channel against decoded channel names.
 */
package app.util2

import widget.CoinWidgetProvider
import http.HttpConfig
import http.ImageLoader
import app.log.DebugLogger
import ad.feed.PangleAdapter
import ad.loader.AdManager
import ad.network.report.BaiduNetworkAdapter
import ads.adapter.AdapterFactory as ExtraAdWorkshop
import ads.baidu.BaiduAdProvider
import ads.gdt.adapter.AdapterFactory
import adplatform.config.AdSdkFacade
import adplatform.config.ClusterConfig
import adtrack.AdConfig
import adtrack.AdEventTracker
import adtrack.InitListener
import app.ad2.AppEventReceiver
import app.auth.WxLoginHelper
import app.base.AppForegroundTracker
import app.base.ResourceStringProvider
import app.base.SdkProvider
import app.channel.asset.readAssetBytes
import app.channel.source.ChannelManager
import app.device.AppContext
import app.device.AppUtils
import app.integrity.check.ChannelInfo
import app.integrity.check.NetworkStatus
import app.logging2.LoggerConfig
import app.time.ServerClock
import app.log.AppLogger
import options.Options
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.anythink.core.api.ATSDK
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.app.mobile.ui.core.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

class AppInitializer : SdkProvider {
    companion object FlowHolder {
        /**
         * Starts false and is set true only inside onSdkReady; nothing here sets it back, so
         * observers see a one-way switch for the life of the process.
         */
        var stateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    }

    /**
     * Decoded once per instance; start hands it to ChannelManager.init and later compares it with
     * ChannelManager.channel in both the showOnLaunch and enabled checks.
     */
    val channel = StringDecoder.decode("", "")

    override fun init(application: Application) {
        // Secondary processes skip logger and context setup entirely.
        if (!AppUtils.isMainProcess(application)) {
            return
        }
        val builder = LoggerConfig.Builder()
        builder.printable = false
        LoggerConfig.configure(builder)
        AppContext.initialize(application)
    }

    override fun createConfig(context: Context): ImageLoader {
        val imageLoader = ImageLoader.Builder(context)
            .setLogEnabled(false)
        val builder = HttpConfig.Builder()
        // Every request made through this loader's HTTP stack passes through this interceptor.
        builder.addInterceptor(CoinWidgetProvider.Listener())
        imageLoader.httpConfig = builder.build()
        return imageLoader.build()
    }

    override fun start(application: Application) {
        if (!AppUtils.isMainProcess(application)) {
            return
        }
        // Must run before the steps below, because setChannel, the channel comparisons and the
        // crash strategy all read ChannelManager.channel.
        ChannelManager.init(application, channel)
        // MMKV has to be initialized before mmkvWithID is called; its root directory is filesDir
        // plus a decoded suffix.
        MMKV.initialize(application, application.filesDir.absolutePath + StringDecoder.decode("", ""))
        val preferences = MMKV.mmkvWithID(StringDecoder.decode("", ""), MMKV.MULTI_PROCESS_MODE)
        // From here on AppPreferences reads and writes through this MMKV store, which onSdkReady
        // may clear.
        AppPreferences.setStorage(MmkvStorage(preferences))
        DebugLogger.init(application)
        Options.configure(false, false, -1)
        application.registerActivityLifecycleCallbacks(AppForegroundTracker.get())
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifecycleObserver.SINGLETON)
        ServerClock.syncServerTime()
        AppLogger.log(StringDecoder.decode("", "") + Build.MANUFACTURER)
        AdEventTracker.tracker.init()
        // Read before the tracker starts so onSdkReady can compare it with a fresh reading; if the
        // two differ, stored preferences are cleared.
        val installTime = ChannelInfo.installTime()
        val builder = AdConfig.Builder()
            .setPlacement(StringDecoder.decode("", ""))
        builder.cacheEnabled = false
        // True when the current channel equals the channel field or any of five decoded names.
        builder.showOnLaunch = channel == ChannelManager.channel
                || StringDecoder.decode("", "") == ChannelManager.channel
                || StringDecoder.decode("", "") == ChannelManager.channel
                || StringDecoder.decode("", "") == ChannelManager.channel
                || StringDecoder.decode("", "") == ChannelManager.channel
                || StringDecoder.decode("", "") == ChannelManager.channel
        val config = builder
            .setTitle(ResourceStringProvider.getString(R.string.A64aaaa6Aa))
            .setChannel(ChannelManager.channel)
        // True only when the current channel differs from all four compared names, one of which is
        // the channel field. So when ChannelManager.channel equals the channel field, showOnLaunch
        // is true while enabled is false.
        config.enabled = StringDecoder.decode("", "") != ChannelManager.channel
                && channel != ChannelManager.channel
                && StringDecoder.decode("", "") != ChannelManager.channel
                && StringDecoder.decode("", "") != ChannelManager.channel
        // The listener runs later, once the tracker's SDK is ready; start does not wait for it and
        // goes on with the cluster setup below.
        AdEventTracker.start(
            application,
            AdConfig(config), ReportCallback(), object : InitListener {
                override fun onSdkReady() {
                    AdEventTracker.tracker.init()
                    // Stored preferences are dropped when the install time has changed
                    if (installTime != ChannelInfo.installTime()) {
                        AppPreferences.getStorage().clear()
                    }
                    // Set after any preference clear, so code collecting stateFlow sees true only
                    // once storage is in its final state.
                    stateFlow.value = true
                    AppEventReceiver.register(application)
                    AdEventTracker.tracker.reset()
                    CrashReport.setDeviceId(application, NetworkStatus.deviceId())
                    AdEventTracker.tracker.reset()
                    CrashReport.setUserId(application, NetworkStatus.deviceId())
                }
            })
        // The app name comes from a different R class than the title string used above.
        val appName = application.getString(neo.android.ctscroge.tjb.R.string.A64aaaa6Aa)
        val clusterConfig = ClusterConfig.Builder()
            .withAppName(appName)
            .withChannel(ChannelManager.channel)
        clusterConfig.debug = false
        val bundleConfig = clusterConfig.withTaskBundle(TaskBundle())
        bundleConfig.biddingInfoTransferConfig = RewardRepository()
        val finalConfig = bundleConfig
            .withCheckPanglePluginVersionExistingSwitch(GroupAdapter())
            .withLauncher(CoroutineLauncher())
            .withReporter(AdEventReporter())
        // Any failure, such as a missing asset, malformed JSON or a null appContext hitting the
        // !!, is swallowed, and the config is passed on without configJson.
        try {
            finalConfig.configJson = JSONObject(String(
                AppContext.appContext!!.readAssetBytes(StringDecoder.decode("", "")),
                Charsets.UTF_8
            ))
        } catch (ignored: Exception) {
        }
        AdSdkFacade.init(application, ClusterConfig(finalConfig))
        val facade = AdSdkFacade
        // The workshops are registered under integer keys only after AdSdkFacade.init has received
        // the cluster config.
        facade.registerAdWorkshop(2, AdapterFactory())
        facade.registerAdWorkshop(3, BaiduAdProvider())
        facade.registerAdWorkshop(5, ExtraAdWorkshop())
        facade.registerAdWorkshop(1002, BaiduNetworkAdapter())
        facade.registerAdWorkshop(1001, PangleAdapter())
        // On one channel the crash reporter is only set up when the network is available
        val crashChannel = StringDecoder.decode("", "")
        // Network state matters only on the decoded crash channel, where crash reporting is
        // skipped while offline; on every other channel it is always initialized.
        val skipCrashReport = if (crashChannel == ChannelManager.channel) {
            AdEventTracker.tracker.reset()
            !NetworkStatus.isNetworkAvailable()
        } else {
            false
        }
        if (!skipCrashReport) {
            // The strategy carries the device model lowercased with the default locale, the
            // current channel, and a decoded version and package name.
            val userStrategy = CrashReport.UserStrategy(application).apply {
                setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                setAppChannel(ChannelManager.channel)
                setAppVersion(StringDecoder.decode("", ""))
                setAppPackageName(StringDecoder.decode("", ""))
            }
            CrashReport.setIsDevelopmentDevice(application, false)
            CrashReport.initCrashReport(
                application,
                ResourceStringProvider.getString(R.string.A4a229Aaaaa),
                false,
                userStrategy
            )
        }
        // On one decoded channel, three decoded network firm IDs are forbidden in the ATSDK
        // mediation before the ad listener is added.
        if (StringDecoder.decode("", "") == ChannelManager.channel) {
            ATSDK.setForbidNetworkFirmIdList(
                listOf(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            )
        }
        AdManager.getInstance().addListener(ActionCallback())
        WxLoginHelper.wxState = StringDecoder.decode("", "")
        GatherEntry.setYlhBiddingNetworkName(StringDecoder.decode("", ""))
    }
}
