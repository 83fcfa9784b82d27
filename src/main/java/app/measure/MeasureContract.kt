package app.measure

/** What the level view asks of the screen that shows it. */
interface MeasureContract {
    interface ActivityCallback {
        fun onClose()
    }
}
