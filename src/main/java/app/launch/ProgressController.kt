package app.launch

interface ProgressController {
    fun fastForward()
    fun start(needProgress: Boolean)
    val maxProgress: Int
    fun onDestroy()
}
