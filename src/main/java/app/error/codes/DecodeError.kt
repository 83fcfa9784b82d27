/*
 * Fixed error with code -9001; its message is decoded on every construction.
 */
package app.error.codes

import app.util2.StringDecoder

class DecodeError : BaseError(
    errorCode = -9001,
    errorMessage = StringDecoder.decode("", "")
)
