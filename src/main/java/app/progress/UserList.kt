/*
 * Nullable user list plus totalData; defaults are an empty list and Reward(8, 128).
 */
package app.progress

data class UserList(
    var users: ArrayList<User?>? = arrayListOf(),
    var totalData: Reward? = Reward(8, 128)
)
