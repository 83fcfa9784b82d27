// Stand-in for the countdown listener of the timer library the app relocated under androidx.core.timer
// (not served by any registry). Own code, written from its callers (com/mob/ui/musictimer/MusicTimerActivity2).
package androidx.core.timer

interface OnTimerListener {
    /** Time left, in ms. */
    fun onTick(l: Long)

    fun onFinish()

    fun onCancel()
}
