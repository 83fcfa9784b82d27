/*
 * Fixed error with code -9007; its message is decoded on every construction.
 */
package app.error.codes

import app.util2.StringDecoder

class ConnectionLostError : BaseError(
    errorCode = -9007,
    errorMessage = StringDecoder.decode("", "")
)
