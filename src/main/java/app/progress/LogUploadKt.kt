/*
 * Sends a string to a logger created for a decoded tag.
 */
package app.progress

import app.log.AppLogger
import app.util2.StringDecoder

fun submitLog(content: String) {
    val logger = AppLogger.forTag(StringDecoder.decode("", ""))
    logger.log(content)
}
