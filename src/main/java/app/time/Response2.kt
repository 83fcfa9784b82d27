/*
 * Decoded response with a code, message and optional timestamp.
 */
package app.time

data class Response2(
    val code: Int,
    val msg: String,
    val data: Timestamp?
)
