package config

/** The gatherer's settings. */
object Config {
    var debug = false
}
