package app.fragment2

/** What a row of the settings list (AboutFragment) opens. */
enum class AboutItemType { ABOUT, VERSION, FEEDBACK }
