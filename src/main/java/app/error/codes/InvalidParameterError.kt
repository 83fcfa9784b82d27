/*
 * Fixed error with code -7002; its message is decoded on every construction.
 */
package app.error.codes

import app.util2.StringDecoder

class InvalidParameterError : BaseError(
    errorCode = -7002,
    errorMessage = StringDecoder.decode("", "")
)
