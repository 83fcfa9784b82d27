package app.image

/** The kind of the active network, as NetworkUtils tells it. */
enum class NetworkType { NONE, WIFI, CELLULAR }
