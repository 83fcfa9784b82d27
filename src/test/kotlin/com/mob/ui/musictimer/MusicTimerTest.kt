/*
 * Plays a music track end to end under Robolectric. On the list screen, MusicTimerActivity shows a
 * track row whose click starts MusicTimerActivity2, and there the play button drives a
 * ShadowMediaPlayer and a countdown shown on the seek bar. setUp opens the MMKV-backed
 * AppPreferences before any activity is built. tearDown resets ShadowMediaPlayer's static media
 * info and create listener, so one test's registrations do not reach the next. Time moves only
 * when idle() advances the main Looper's clock, so each progress check follows an explicit idle
 * and is compared within 200 ms.
 */
package com.mob.ui.musictimer

import android.media.MediaPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import app.music.list.TaskViewModel
import musicbinding.ItemMusicBinding
import app.music.list.MusicItem
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MusicTimerTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
    }

    @After
    fun tearDown() = ShadowMediaPlayer.resetStaticState()

    /**
     * Runs main-thread work falling due within the next ms milliseconds, moving the clock forward;
     * idle(0) runs only what is already due.
     */
    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)

    @Test
    fun aTrackTappedInTheListPlaysAndItsTimerRunsOutWithThePlayback() {
        // The list screen as MusicTimerActivity hosts it. Its model's read of the list asset fails (hidden asset
        // name), so the test hands the model its tracks as loadTasks would.
        val list = Robolectric.buildActivity(MusicTimerActivity::class.java).setup().get()
        // single() fails unless the activity holds exactly one fragment.
        val fragment = list.supportFragmentManager.fragments.single()
        ViewModelProvider(fragment)[TaskViewModel::class.java].tasks.value =
            listOf(MusicItem("Rain", "00:03", null, null, "file:///android_asset/music/rain.wav", "1"))
        // Lets the new track list reach the RecyclerView before it is laid out.
        idle(0)
        val recycler = fragment.requireView() as RecyclerView
        // The RecyclerView creates its row views only on layout, so getChildAt(0) needs this
        // measure and layout first.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 480, 800)
        val row = ItemMusicBinding.bind(recycler.getChildAt(0))
        assertEquals("Rain", row.title.text.toString())
        assertEquals("00:03", row.time.text.toString())
        row.root.performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(MusicTimerActivity2::class.java.name, opened.component?.className)

        // The extra's fields all stand under one hidden key, so the player's source is what was put last (level)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("1"), ShadowMediaPlayer.MediaInfo(3000, 0))
        var player: MediaPlayer? = null
        // The create listener captures the MediaPlayer the screen makes, so its isPlaying can be
        // checked.
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        val screen = Robolectric.buildActivity(MusicTimerActivity2::class.java, opened).setup().get()
        idle(0)
        val play = screen.binding.playButton
        // createdFromResId tells which drawable resource the button currently shows.
        fun icon() = shadowOf(play.drawable).createdFromResId

        play.performClick()
        assertTrue(player!!.isPlaying)
        assertEquals(R.drawable.ic_pause, icon())
        idle(1000)
        assertEquals(1000, screen.binding.seekBar.progress, 200)

        play.performClick()                       // pause: the timer holds with the playback
        assertFalse(player!!.isPlaying)
        idle(5000)
        assertEquals(1000, screen.binding.seekBar.progress, 200)

        play.performClick()
        // Resumed at about 1000 ms, another 1900 ms reaches about 2900 of the 3000 ms track, so it
        // is still playing.
        idle(1900)
        assertTrue(player!!.isPlaying)
        idle(200)                                 // the track's 3 s are up: playback stopped, the play icon is back
        assertFalse(player!!.isPlaying)
        assertEquals(R.drawable.ic_play, icon())
        // The seek bar's max is the track's 3000 ms duration.
        assertEquals(3000, screen.binding.seekBar.max)
    }

    @Test
    fun aTrackSentToTheBackgroundStopsItsTimerAndShowsThePlayButtonAgain() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("1"), ShadowMediaPlayer.MediaInfo(3000, 0))
        // Builds the player screen directly, skipping the list, with an extra whose JSON holds
        // "1", the data source registered above.
        val controller = Robolectric.buildActivity(MusicTimerActivity2::class.java,
            android.content.Intent().putExtra("", """{"": "1"}""")).setup()
        idle(0)
        val screen = controller.get()
        screen.binding.playButton.performClick()
        idle(1000)
        // Pausing the activity must hold the seek bar near 1000 ms through the next 1500 ms and
        // bring back the play icon.
        controller.pause()
        idle(1500)
        assertEquals(1000, screen.binding.seekBar.progress, 200)
        assertEquals(R.drawable.ic_play, shadowOf(screen.binding.playButton.drawable).createdFromResId)
    }

    /**
     * An assertEquals overload with a tolerance: 1000 against 1150 with delta 200 passes, and
     * against 1250 it fails.
     */
    private fun assertEquals(expected: Int, actual: Int, delta: Int) =
        assertTrue("$actual not within $delta of $expected", kotlin.math.abs(expected - actual) <= delta)
}
