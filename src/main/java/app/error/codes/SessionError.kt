/*
 * Fixed error with code -7005; its message is decoded on every construction.
 */
package app.error.codes

import app.util2.StringDecoder

class SessionError : BaseError(
    errorCode = -7005,
    errorMessage = StringDecoder.decode("", "")
)
