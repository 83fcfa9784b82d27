/*
 * Mutable user record with name, avatar, cash and time, all defaulted.
 */
package app.progress

data class User(
    var name: String = "",
    var avatar: String = "",
    var cash: Long = 0L,
    var time: String = ""
)
