/*
 * Holds the details of one failed ad load and renders them as one line of text: toString writes a
 * decoded prefix, appends each field in declaration order, and finishes with the message and a
 * closing ')'.
 */
package ad.feed

import ad.feed.api.BuilderAppender
import app.util2.StringDecoder
import ad.feed.api.BuilderAppender as IntFieldAppender
import ad.feed.api.BuilderAppender as StringFieldAppender

data class AdFailInfo(
    val mediationRit: String?,
    val adnName: String?,
    val adType: String?,
    val errCode: Int?,
    val errMsg: String?,
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        StringFieldAppender.append(builder, mediationRit, "", "")
        StringFieldAppender.append(builder, adnName, "", "")
        StringFieldAppender.append(builder, adType, "", "")
        // IntFieldAppender and StringFieldAppender are both aliases of BuilderAppender, so the
        // nullable Int goes through the same append call as the strings.
        IntFieldAppender.append(builder, errCode, "", "")
        // appendAndClose adds errMsg and the ')' and returns the finished text.
        return BuilderAppender.appendAndClose(builder, errMsg, ')')
    }
}
