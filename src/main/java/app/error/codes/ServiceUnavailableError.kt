/*
 * Fixed error with code -9004; its message is decoded on every construction.
 */
package app.error.codes

import app.util2.StringDecoder

class ServiceUnavailableError : BaseError(
    errorCode = -9004,
    errorMessage = StringDecoder.decode("", "")
)
