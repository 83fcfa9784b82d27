package app.time

import app.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import serverstandin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ServerClockTest {
    @After
    fun tearDown() {
        StandInServer.stop()
        ServerClock.setBootTime(0) // the clock's offset would outlive the test and move the others' server time
    }

    @Test
    fun syncTakesTheServersTime() {
        StandInServer.start()
        StandInServer.clockOffsetMillis = 86_400_000L
        ServerClock.syncServerTime(true)
        waitFor { ServerClock.serverTimeMillis() - System.currentTimeMillis() >= 3_600_000L }
        assertEquals(86_400_000.0, (ServerClock.serverTimeMillis() - System.currentTimeMillis()).toDouble(), 2_000.0)
    }
}
