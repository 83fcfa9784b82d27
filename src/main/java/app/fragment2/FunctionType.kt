package app.fragment2

/** A home tab's badge: none, "hot" or "new". */
enum class FunctionType { NORMAL, HOT, NEW }
