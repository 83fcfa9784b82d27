/*
 * Contract for a progress driver; ProgressSimulator implements it with main-looper messages.
 */
package app.launch

interface ProgressController {
    fun fastForward()
    fun start(needProgress: Boolean = true)
    val maxProgress: Int
    fun onDestroy()
}
