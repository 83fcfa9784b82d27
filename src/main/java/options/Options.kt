package options

/** Start-up options AppInitializer sets: two switches and a limit (-1: none). */
object Options {
    var firstSwitch = false
        private set
    var secondSwitch = false
        private set
    var limit = -1
        private set

    @JvmStatic
    fun configure(firstSwitch: Boolean, secondSwitch: Boolean, limit: Int) {
        this.firstSwitch = firstSwitch
        this.secondSwitch = secondSwitch
        this.limit = limit
    }
}
