/*
 * Fixed error with code -9002; its message is decoded on every construction.
 */
package app.error.codes

import app.util2.StringDecoder

class SerializationError : BaseError(
    errorCode = -9002,
    errorMessage = StringDecoder.decode("", "")
)
