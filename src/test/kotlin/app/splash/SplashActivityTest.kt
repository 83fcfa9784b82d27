package app.splash

import android.os.Looper
import app.base.AppForegroundTracker
import app.fragment2.AgreementDialog
import app.fragment2.HomeTabs
import app.fragment2.MainActivity
import app.pauseFrames
import app.launch.LaunchGate
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The manifest's launcher: its first start and its hand-on to the home screen once the agreement is recorded. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private val started = mutableListOf<ActivityController<*>>()

    private fun launch(): DefaultSplashActivity =
        Robolectric.buildActivity(DefaultSplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .also { started += it }.setup().get()

    /** The app's foreground tracker counts live activities process-wide: each test ends its own, and starts
     *  without those other tests left alive (the splash hands on to the home screen when it is the only one). */
    @Before
    fun forgetOtherTestsActivities() = AppForegroundTracker.instance.activities.clear()

    @After
    fun destroy() = started.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The consent dialog's text starts with the version as a code (CodeCodec.encode), whose digits are hidden:
     *  the first start stops there. */
    @Test
    fun firstStartStopsAtTheConsentDialogsVersion() {
        try {
            launch()
            idle(100)
            fail("the consent dialog showed")
        } catch (e: StringIndexOutOfBoundsException) {
            val frames = e.stackTrace.map { "${it.fileName}:${it.lineNumber}" }
            assertEquals("CodeCodec.kt:85", frames.first { it.startsWith("CodeCodec") })
            assertTrue(frames.contains("AgreementDialog.kt:24"))
            started.last().destroy()
        }
    }

    @Test
    fun anAgreedStartHandsOnToTheHomeScreenWithItsTabs() {
        LaunchGate.onAccepted()
        val splash = launch()
        idle(3000)
        assertNull(splash.supportFragmentManager.fragments.firstOrNull { it is AgreementDialog })
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertTrue(splash.isFinishing)

        // the game tabs animate without end; with frames running each one moves the clock on and idling never ends
        pauseFrames()
        val home = Robolectric.buildActivity(MainActivity::class.java, next).also { started += it }.setup().get()
        idle(1000)
        assertEquals(HomeTabs.all().map { it.functionName }, home.tabAdapter.items.map { it.functionName })
        assertEquals(home.tabAdapter.items.size, home.getViewBinding().vpMain.adapter!!.itemCount)
    }
}
