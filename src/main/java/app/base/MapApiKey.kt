package app.base

/**
 * Map API key for the application
 */
data class MapApiKey(val mapAppKey: String)
