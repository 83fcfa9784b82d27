package adtrack

import android.app.Application

/** Told once the tracker has started; the launch waits for it. */
fun interface InitListener {
    fun onSdkReady()
}

/** Where the tracker files its events (AppInitializer hands its ReportCallback in). */
fun interface TrackCallback {
    fun onReport(event: String)
}

/** The tracker's settings: placement, app title, channel, and whether it caches, shows on launch and is enabled. */
class AdConfig(builder: Builder) {
    val placement = builder.placement
    val title = builder.title
    val channel = builder.channel
    val cacheEnabled = builder.cacheEnabled
    val showOnLaunch = builder.showOnLaunch
    val enabled = builder.enabled

    class Builder {
        var placement = ""
        var title = ""
        var channel = ""
        var cacheEnabled = true
        var showOnLaunch = false
        var enabled = true

        fun setPlacement(value: String) = apply { placement = value }
        fun setTitle(value: String) = apply { title = value }
        fun setChannel(value: String) = apply { channel = value }
    }
}

/** The app's event tracker: started once at launch with its config; it files its events through the callback. */
object AdEventTracker {
    val tracker = Tracker()
    var config: AdConfig? = null
        private set
    private var callback: TrackCallback? = null

    @JvmStatic
    fun getInstance() = tracker

    @JvmStatic
    fun instance() = tracker

    @JvmStatic
    fun tracker() = tracker

    @JvmStatic
    fun config() = tracker

    fun start(application: Application, config: AdConfig, callback: TrackCallback, listener: InitListener) {
        this.config = config
        this.callback = callback
        callback.onReport("start ${config.placement} ${config.channel} enabled=${config.enabled}")
        listener.onSdkReady()
    }

    /** A tracking session: opened by init, closed by reset; each is filed once the tracker has started. */
    class Tracker {
        var active = false
            private set

        fun init() {
            active = true
            callback?.onReport("init")
        }

        fun reset() {
            active = false
            callback?.onReport("reset")
        }

        /** The screens' own marks on the session, each filed under its name. */
        fun track() = file("track")
        fun flush() = file("flush")
        fun refresh() = file("refresh")
        fun begin() = file("begin")
        fun end() = file("end")
        fun start() = file("start")
        fun load() = file("load")
        fun trackAppLaunch() = file("launch")

        private fun file(event: String) {
            callback?.onReport(event)
        }
    }
}
