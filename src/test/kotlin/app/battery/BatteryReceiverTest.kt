package app.battery

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BatteryReceiverTest {
    private fun receive(value: Int): BatteryInfo {
        var info: BatteryInfo? = null
        val receiver = BatteryReceiver()
        receiver.batteryInfo = object : BatteryReceiver.Listener {
            override fun onBatteryInfo(batteryInfo: BatteryInfo) { info = batteryInfo }
        }
        // the extras' names are hidden strings (all ""), so every reading comes from the one extra under ""
        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("", value))
        return info!!
    }

    @Test
    fun batteryBroadcastBecomesHealthTemperatureVoltageAndLevel() {
        val info = receive(372)
        assertEquals(372, info.health)
        assertEquals(372, info.voltage)
        assertEquals(372, info.current)
        assertEquals(372, info.total)
        assertEquals(372, info.status)
        // above 100 the temperature is in tenths of a degree
        assertEquals(37.2f, info.temperature, 0.001f)
        // the design capacity's PowerProfile lookup names a hidden class: it answers 0
        assertEquals(0.0, info.capacity, 0.0)

        // 100 or less is taken as degrees already
        assertEquals(42f, receive(42).temperature, 0.001f)
    }
}
