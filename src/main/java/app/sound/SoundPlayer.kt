package app.sound

/** The app-wide sound effect player: `SoundPlayer.play(R.raw.x)` plays that raw resource once. */
object SoundPlayer {

    private val store by lazy { PuzzleStore() }

    val instance: SoundPlayer get() = this

    fun play(musicId: Int) = store.playSound(musicId, 0)
}
