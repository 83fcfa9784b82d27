/*
 * Fixed error with code -7006; its message is decoded on every construction.
 */
package app.error.codes

import app.util2.StringDecoder

class UnknownPlatformError : BaseError(
    errorCode = -7006,
    errorMessage = StringDecoder.decode("", "")
)
