/*
 * Fixed error with code -9005; its message is decoded on every construction.
 */
package app.error.codes

import app.util2.StringDecoder

class RateLimitError : BaseError(
    errorCode = -9005,
    errorMessage = StringDecoder.decode("", "")
)
