/*
 * Fixed error with code -7003; its message is decoded on every construction.
 */
package app.error.codes

import app.util2.StringDecoder

class InvalidRequestError : BaseError(
    errorCode = -7003,
    errorMessage = StringDecoder.decode("", "")
)
