/*
 * Holds a code and a nullable message. toString writes a decoded prefix and appends the code, then
 * returns what ArgAppender builds from the message and ')'.
 */
package app.error.codes

import ad.feed.api.BuilderAppender
import app.util2.StringDecoder
import util.ArgAppender

open class BaseError(
    val errorCode: Int,
    val errorMessage: String?
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        BuilderAppender.appendInt(builder, errorCode, "", "")
        return ArgAppender.append(builder, errorMessage, ')')
    }
}
