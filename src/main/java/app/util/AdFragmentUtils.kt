package app.util

/** The dispatchers that [DispatcherQualifier] names. */
enum class AdFragmentUtils { Default, IO }
