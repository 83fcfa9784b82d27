/*
 * Fixed error with code -9006; its message is decoded on every construction.
 */
package app.error.codes

import app.util2.StringDecoder

class NetworkFailureError : BaseError(
    errorCode = -9006,
    errorMessage = StringDecoder.decode("", "")
)
