package app.ads3

data class LevelRate(val level: Int, val cnt: Int, val rate: String)
