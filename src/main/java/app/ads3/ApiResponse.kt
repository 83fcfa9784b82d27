/*
 * Holds a parsed response: a numeric code, a message and optional nested content.
 */
package app.ads3

data class ApiResponse(
    val code: Int,
    val msg: String,
    val data: ContentHolder?
)
