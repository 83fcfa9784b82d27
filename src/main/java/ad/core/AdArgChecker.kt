/*
 * Null checks for three string arguments at once, where each failure reports a parameter name
 * decoded by StringDecoder from an encoded name and a key. check and log pass all nine arguments
 * straight to checkArgs.
 */
package ad.core

import app.util2.StringDecoder
import kotlin.jvm.internal.Intrinsics

object AdArgChecker {

    // Throws with the decoded parameter name when one of the checked values is null
    @JvmStatic
    fun checkArgs(
        firstEncodedName: String,
        firstNameKey: String,
        firstValue: String?,
        secondEncodedName: String,
        secondNameKey: String,
        secondValue: String?,
        thirdEncodedName: String,
        thirdNameKey: String,
        thirdValue: String?,
    ) {
        // The checks run in order, so the first null value is the one reported, and the names
        // after it are never decoded.
        Intrinsics.checkNotNullParameter(firstValue, StringDecoder.decode(firstEncodedName, firstNameKey))
        Intrinsics.checkNotNullParameter(secondValue, StringDecoder.decode(secondEncodedName, secondNameKey))
        Intrinsics.checkNotNullParameter(thirdValue, StringDecoder.decode(thirdEncodedName, thirdNameKey))
    }

    /**
     * Behaves exactly like checkArgs with the same argument order.
     */
    @JvmStatic
    fun check(a: String, b: String, c: String?, d: String, e: String, f: String?, g: String, h: String, i: String?) =
        checkArgs(a, b, c, d, e, f, g, h, i)

    /**
     * Performs the same null checks as checkArgs and has no logging of its own.
     */
    @JvmStatic
    fun log(a: String, b: String, c: String?, d: String, e: String, f: String?, g: String, h: String, i: String?) =
        checkArgs(a, b, c, d, e, f, g, h, i)
}
