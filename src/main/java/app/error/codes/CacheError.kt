/*
 * Fixed error with code -8002; its message is decoded on every construction.
 */
package app.error.codes

import app.util2.StringDecoder

class CacheError : BaseError(
    errorCode = -8002,
    errorMessage = StringDecoder.decode("", "")
)
