/*
 * Checks VideoPlayerActivity from three sides under Robolectric: launched from a VideoAdapter row,
 * torn down while its slide pager could still turn, and recreated while its tutorial shows. The
 * first test follows the Intent that a row click starts from a bare host Activity, then builds the
 * player from that same Intent. The other tests build the player directly, after setting the
 * AppPreferences flags its first launch reads. Each test idles the main Looper so that posted work
 * runs before the assertions.
 */
package com.media.mobile.ui.videoplayer

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import app.adapter.VideoAdapter
import app.model4.SelectedMedia
import app.prefs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A video picked in the video list opens the player screen with that video, which shows its slides. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    @Test
    fun aVideosItemOpensThePlayerWithIt() {
        // the list's screen (the video picker) hosts the adapter
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The Uri must come back as the started Intent's data, so any distinct value works.
        val video = Uri.parse("content://media/external/video/media/7")
        val adapter = VideoAdapter(host, mutableListOf(SelectedMedia(video, null, "clip.mp4")), {})
        // The view holder is created and bound by hand, without a RecyclerView; a FrameLayout
        // serves as the parent for inflation.
        val holder = adapter.onCreateViewHolder(FrameLayout(host), 0)
        adapter.onBindViewHolder(holder, 0)
        holder.binding.rootLayout.performClick()

        // nextStartedActivity takes the Intent that the click started from the host's shadow, and
        // is null if nothing was started.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, opened.component?.className)
        assertEquals(video, opened.data)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, opened).setup().get()
        // Runs work posted during setup before the pager's adapter is compared with getAdSlides().
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(player.getAdSlides().size, player.getViewBinding().viewPager.adapter!!.itemCount)
    }

    @Test
    fun aClosedPlayerNoLongerTurnsItsSlides() {
        // the first visit's tutorial dialog is seen already, so the page closes without it
        AppPreferences.getInstance().putBoolean("video_player_first_launch", false)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java).setup()
        val pager = player.get().getViewBinding().viewPager
        // The page is paused, stopped and destroyed before any idling, so a slide turn it posted
        // must not run; idleFor then moves the clock 6 s and currentItem must still be 0.
        player.pause().stop().destroy()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun aPlayerTurnedWhileItsTutorialShowsOpensAgainWithoutACrash() {
        AppPreferences.getInstance().putBoolean("video_player_first_launch", true)
        AppPreferences.getInstance().putBoolean("video_player_guide", true)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java).setup()
        // One second of idling lets the tutorial appear before recreate() destroys and rebuilds
        // the activity; the test passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        player.recreate()
    }
}
