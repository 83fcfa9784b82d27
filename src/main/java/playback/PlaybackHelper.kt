package playback

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import java.util.WeakHashMap

/**
 * Playback speed of a player (a session's MediaController) through its playback parameters; with the pitch
 * preserved (the default) the pitch stays 1 whatever the speed, else it follows the speed.
 */
object PlaybackHelper {
    private val preservePitch = WeakHashMap<Player, Boolean>()

    fun getPreservePitch(player: Player): Boolean = preservePitch[player] ?: true

    fun setPreservePitch(player: Player, preserve: Boolean) {
        preservePitch[player] = preserve
        setPlaybackSpeed(player, player.playbackParameters.speed)
    }

    fun setPlaybackSpeed(player: Player, speed: Float) {
        player.playbackParameters = PlaybackParameters(speed, if (getPreservePitch(player)) 1f else speed)
    }
}
