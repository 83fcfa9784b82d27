package app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.base.AppConfigManager
import app.fragment2.AgreementDialog
import app.fragment2.MainActivity
import app.launch.LaunchGate
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import serverstandin.StandInServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start (README "Start the app"): boots the app under Robolectric from the manifest's launcher, with the
 * stand-in business server running and the app's base address pointed at it. The first start stops where the
 * consent dialog is built (its version code's digits are hidden); the run waits for the remote config that the app's
 * start asks for, records the agreement through the launcher's accept path (LaunchGate.onAccepted), starts again
 * and lets the splash hand on to the home screen, then starts the launcher once more, which asks no consent. Prints
 * each activity it shows and writes a PNG of each step to target/screenshots. Not part of `mvn test` (the class name
 * matches none of Surefire's default patterns): `mvn -B test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    companion object {
        /** Before the app is created: its Application's start already talks to the server. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            println("stand-in server on port ${StandInServer.start()}")
        }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val dir = File(System.getProperty("screenshot.dir", "target/screenshots"))

    @Test
    fun start() {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = println("shows ${activity.javaClass.name}")
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // the game tabs animate without end; with frames running each one moves the clock on and idling never ends
        // (the shots lay their views out themselves)
        pauseFrames()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // A crash outside the test's own calls (a coroutine's) goes to the crash reporter the app set up, which ends
        // the process as on a device; the start prints it instead and goes on
        Thread.setDefaultUncaughtExceptionHandler { _, e -> println("the app stops: $e at ${appFrames(e)}") }

        // First start: the consent dialog stops at the version code in its text (hidden digits, CodeCodec.kt:85)
        try {
            start(launch)
            idle(1)
        } catch (e: RuntimeException) {
            println("first start: the consent dialog stops: $e at ${appFrames(e)}")
        }
        val stopped = controllers.removeAt(controllers.size - 1)
        shot(stopped.get(), "1-first-start-stop")
        stopped.destroy()
        // The start's remote config arrives meanwhile (App asks the server for it)
        waitFor { runCatching { AppConfigManager.getConfig() }.getOrNull() != null }
        println("remote config: ${runCatching { AppConfigManager.getConfig() }.getOrNull() != null}")

        // The agreement recorded through the launcher's accept path; the next start goes on to the home screen
        LaunchGate.onAccepted()
        val splash = start(launch)
        idle(1)
        shot(splash, "2-agreed-splash")
        val home = follow(splash, "3-home") as MainActivity
        println("home tabs: ${home.tabAdapter.items.joinToString { it.functionName }}")

        // A later start, after the home screen was closed: no consent, straight on to the home screen
        home.finish()
        reap()
        val again = start(launch)
        idle(1)
        val asked = again.supportFragmentManager.fragments.any { it is AgreementDialog }
        println("later start asks for consent: $asked")
        shot(again, "4-later-start-splash")
        assertTrue(!asked)
        follow(again, "5-later-start-home")
        // the home screen stays a while: its home page's novice dialog stops it (README)
        try {
            idle(8)
        } catch (e: RuntimeException) {
            println("the home screen stops: $e at ${appFrames(e)}")
        }
    }

    private fun appFrames(e: Throwable) = e.stackTrace.filter { (it.className.startsWith("app.") || it.className.startsWith("ads.")) && !it.className.startsWith("app.LaunchApp") }
        .take(3).joinToString(" <- ") { "${it.fileName}:${it.lineNumber}" }

    private val controllers = mutableListOf<ActivityController<out FragmentActivity>>()

    private fun start(intent: Intent): FragmentActivity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out FragmentActivity>
        return Robolectric.buildActivity(cls, intent).also { controllers += it }.setup().get()
    }

    /** Takes the activities that finished through the rest of their lifecycle, as the system does. */
    private fun reap() {
        controllers.filter { it.get().isFinishing }.forEach {
            it.pause().stop().destroy()
            controllers -= it
        }
    }

    /** Waits for the activity to start the next one, starts it and shoots it. */
    private fun follow(from: Activity, name: String): FragmentActivity {
        var next: Intent? = null
        for (i in 0 until 30) {
            next = shadowOf(app).nextStartedActivity ?: shadowOf(from).nextStartedActivity
            if (next != null) break
            idle(1)
        }
        println("${from.javaClass.simpleName} starts ${next?.component?.className}")
        reap()
        val activity = start(next!!)
        idle(1)
        shot(activity, name)
        return activity
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 100))

    /** The activity's window with its dialogs' windows on top, dimmed behind them as they ask. */
    private fun shot(activity: FragmentActivity, name: String) {
        val w = activity.resources.displayMetrics.widthPixels
        val h = activity.resources.displayMetrics.heightPixels
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(activity.window.decorView, canvas, w, h)
        for (dialog in activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()) {
            val window = dialog.dialog?.window ?: continue
            canvas.drawColor(Color.argb((window.attributes.dimAmount * 255).toInt(), 0, 0, 0))
            draw(window.decorView, canvas, w, h)
        }
        val out = File(dir, "$name.png")
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot $name: ${activity.javaClass.simpleName} -> ${out.path}")
    }

    private fun draw(view: View, canvas: Canvas, w: Int, h: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, w, h)
        view.draw(canvas)
    }
}
