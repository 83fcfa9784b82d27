package app.sound

import android.media.AudioAttributes
import android.media.SoundPool
import app.device.AppContext

/**
 * Short sound effects of one screen: plays raw resources with a SoundPool (each loaded once, played when loaded);
 * [pause] pauses what is playing, [resume] goes on with it, [release] frees the pool when the screen goes.
 */
class PuzzleStore {

    private val loaded = HashMap<Int, Int>()
    private val ready = HashSet<Int>()
    private val pending = HashMap<Int, Int>()
    private var released = false

    private val pool: SoundPool by lazy {
        SoundPool.Builder()
            .setMaxStreams(4)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            .build()
            .apply {
                setOnLoadCompleteListener { pool, soundId, status ->
                    if (status != 0) return@setOnLoadCompleteListener
                    ready.add(soundId)
                    pending.remove(soundId)?.let { loop -> pool.play(soundId, 1f, 1f, 1, loop, 1f) }
                }
            }
    }

    /** Plays [rawRes]; [loop] is the SoundPool loop count (0 once, -1 for ever). */
    fun playSound(rawRes: Int, loop: Int) {
        val ctx = AppContext.context ?: return
        if (released) return
        val soundId = loaded.getOrPut(rawRes) { pool.load(ctx, rawRes, 1) }
        if (soundId in ready) pool.play(soundId, 1f, 1f, 1, loop, 1f) else pending[soundId] = loop
    }

    fun play(rawRes: Int, loop: Int) = playSound(rawRes, loop)

    fun pause() {
        if (!released) pool.autoPause()
    }

    fun resume() {
        if (!released) pool.autoResume()
    }

    fun release() {
        if (released) return
        released = true
        pending.clear()
        pool.release()
    }
}
