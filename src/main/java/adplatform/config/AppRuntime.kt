/*
 * Holds process-wide state in a singleton: an application Context and an optional ClusterConfig,
 * both supplied from outside. Config reads fall back to a lazily built default ClusterConfig while
 * none has been set. The screen-size and unit helpers all go through context, so setAppContext
 * must be called with a non-null value before any of them.
 */
package adplatform.config

import android.annotation.SuppressLint
import android.content.Context
import java.util.Calendar
import util.calendarOf

@SuppressLint("StaticFieldLeak")
object AppRuntime {

    private var appContext: Context? = null

    private var clusterConfig: ClusterConfig? = null

    private val defaultConfigLazy = lazy { ClusterConfig(ClusterConfig.Builder()) }

    /**
     * Throws NullPointerException while no context is set; getAppContext returns the nullable
     * value instead.
     */
    val context: Context
        get() = appContext!!

    fun getAppContext(): Context? = appContext

    fun setAppContext(context: Context?) {
        appContext = context
    }

    val config: ClusterConfig
        @JvmName("config") get() = getConfig()

    fun getConfig(): ClusterConfig {
        return clusterConfig ?: getDefaultConfig()
    }

    fun getClusterConfig(): ClusterConfig? {
        return clusterConfig
    }

    fun getDefaultConfig(): ClusterConfig {
        return defaultConfigLazy.value
    }

    fun setClusterConfig(config: ClusterConfig?) {
        clusterConfig = config
    }

    /**
     * Minute, second and millisecond are zeroed on the calendar that calendarOf returns before its
     * time is read back.
     */
    fun truncateToHour(timeMillis: Long): Long {
        val calendar = calendarOf(timeMillis, Calendar.HOUR_OF_DAY, 0)
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = context.resources.displayMetrics.heightPixels

    fun pxToDp(pxValue: Float): Float {
        val density = context.resources.displayMetrics.density
        // The 0.5 is added but the result is never rounded, so 10px at density 2.0 gives 5.5.
        return pxValue / density + 0.5f
    }

    fun dpToPx(dpValue: Float): Float {
        val density = context.resources.displayMetrics.density
        return dpValue * density + 0.5f
    }
}
