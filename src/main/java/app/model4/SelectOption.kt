/*
 * Bundles a name, icon and DocumentEntry list with a mutable selectAccount; only name lacks a
 * default.
 */
package app.model4

data class SelectOption constructor(
    val name: String,
    var selectAccount: Int = 0,
    val icon: Int = 0,
    val selectList: List<DocumentEntry> = ArrayList<DocumentEntry>()
)
