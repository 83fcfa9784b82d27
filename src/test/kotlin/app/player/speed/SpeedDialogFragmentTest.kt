/*
 * Checks that the speed dialog changes playback through a MediaController connected to a real
 * MediaSession over a test player. The player records the parameters it receives. The controller
 * is built asynchronously and connects once the main looper is idled. Each button click is
 * followed by another idle, so the command reaches the session's player before the assertions read
 * it.
 */
package app.player.speed

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSession
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import databinding.SpeedDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpeedDialogFragmentTest {
    /** A session's player that keeps the playback parameters it is given. */
    private class SpeedPlayer : SimpleBasePlayer(Looper.getMainLooper()) {
        var parameters = PlaybackParameters.DEFAULT
        /**
         * The speed-and-pitch command must be listed as available, or SimpleBasePlayer drops
         * setPlaybackParameters calls before handleSetPlaybackParameters runs.
         */
        override fun getState(): State = State.Builder()
            .setAvailableCommands(Player.Commands.Builder().add(Player.COMMAND_SET_SPEED_AND_PITCH).build())
            .setPlaybackParameters(parameters).build()

        override fun handleSetPlaybackParameters(playbackParameters: PlaybackParameters): ListenableFuture<*> {
            parameters = playbackParameters
            return Futures.immediateVoidFuture()
        }
    }

    @Test
    fun aSpeedButtonSetsTheSessionsSpeedWithThePitchKeptUnlessSwitchedOff() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val player = SpeedPlayer()
        val session = MediaSession.Builder(activity, player).build()
        val future = MediaController.Builder(activity, session.token).buildAsync()
        shadowOf(Looper.getMainLooper()).idle()
        // get() does not wait here, since the idle above completed the connection.
        val controller = future.get()

        val dialog = SpeedDialogFragment(controller)
        dialog.show(activity.supportFragmentManager, "speed")
        shadowOf(Looper.getMainLooper()).idle()
        val binding: SpeedDialogBinding = dialog.binding
        assertEquals("1.0", binding.speedText.text.toString())

        binding.speed2Button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaybackParameters(2f, 1f), player.parameters)
        assertEquals("2.0", binding.speedText.text.toString())

        binding.preservePitchSwitch.performClick()
        binding.stepDownButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With the pitch switch turned off, one step down from 2.0 gives 1.9, and the pitch
        // follows the speed instead of staying at 1.
        assertEquals(PlaybackParameters(1.9f, 1.9f), player.parameters)
        session.release()
    }
}
