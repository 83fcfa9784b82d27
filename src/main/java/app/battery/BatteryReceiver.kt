/*
 * Turns each battery broadcast into a BatteryInfo for the listener in batteryInfo, combining
 * intent extras with a capacity read by reflection. Readings that arrive while batteryInfo is null
 * are dropped.
 */
package app.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.util2.StringDecoder

class BatteryReceiver : BroadcastReceiver() {
    var batteryInfo: Listener? = null

    /** 通过反射读取容量，失败时返回 0.0 */
    fun Context.readCapacityFromProfile(): Double = try {
        // Any exception, including a result that is not a Double, is printed and gives 0.0.
        Class.forName(StringDecoder.decode("", ""))
            .getConstructor(Context::class.java)
            .newInstance(this).let {
                Class.forName(StringDecoder.decode("", ""))
                    .getMethod(StringDecoder.decode("", ""))
                    .invoke(it) as Double
            }
    } catch (e: Exception) {
        e.printStackTrace()
        0.0
    }

    interface Listener {
        fun onBatteryInfo(batteryInfo: BatteryInfo)
    }

    /** 创建广播过滤器 */
    fun createIntentFilter() = IntentFilter(StringDecoder.decode("", ""))

    /** 接收到广播时 */
    override fun onReceive(context: Context?, intent: Intent?) {
        val health = intent!!.getIntExtra(StringDecoder.decode("", ""), -1)
        val status = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        val temperature = intent.getIntExtra(
            StringDecoder.decode("", ""), -1
        ).toFloat().let {
            // Values above 100 are taken as tenths, so 315 becomes 31.5. A missing extra stays -1.
            if (it > 100) it / 10 else it
        }
        // Throws if the intent has no extras; a missing key reads as 0.
        val current = intent.extras!!.getInt(
            StringDecoder.decode("", "")
        )
        val total = intent.extras!!.getInt(
            StringDecoder.decode("", "")
        )
        val voltage = intent.getIntExtra(
            StringDecoder.decode("", ""), -1
        )

        // With no listener the argument is never evaluated, so neither the reflection nor
        // context!! runs.
        batteryInfo?.onBatteryInfo(
            BatteryInfo(
                health, temperature, voltage,
                context!!.readCapacityFromProfile(), total, current, status
            )
        )
    }
}
