/*
 * Fixed error with code -9003; its message is decoded on every construction.
 */
package app.error.codes

import app.util2.StringDecoder

class ServiceTimeoutError : BaseError(
    errorCode = -9003,
    errorMessage = StringDecoder.decode("", "")
)
