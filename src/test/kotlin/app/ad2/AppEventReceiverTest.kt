/*
 * Checks that the app's event receiver starts the keep-alive service only once, however often it
 * is registered. It resets the receiver's static registration state through reflection and reads
 * Robolectric's record of started services.
 */
package app.ad2

import app.foreground.KeepAliveService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppEventReceiverTest {
    @Test
    fun sdkReadyRegistrationStartsTheKeepAliveServiceOnce() {
        val app = RuntimeEnvironment.getApplication()
        // the app's start registered it once in this JVM (its SDK-ready step), maybe in an earlier test
        AppEventReceiver::class.java.getDeclaredField("registered").apply { isAccessible = true }.set(null, null)
        shadowOf(app).clearStartedServices()
        AppEventReceiver.register(app)
        AppEventReceiver.register(app)
        assertEquals(KeepAliveService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        // The first read took the one start, so a null here shows that the second register call
        // started nothing.
        assertEquals(null, shadowOf(app).nextStartedService)
    }
}
