/*
 * Fixed error with code -7001; its message is decoded on every construction.
 */
package app.error.codes

import app.util2.StringDecoder

class InvalidStateError : BaseError(
    errorCode = -7001,
    errorMessage = StringDecoder.decode("", "")
)
