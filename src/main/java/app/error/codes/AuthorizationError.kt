/*
 * Fixed error with code -4001; its message is decoded on every construction.
 */
package app.error.codes

import app.util2.StringDecoder

class AuthorizationError : BaseError(
    errorCode = -4001,
    errorMessage = StringDecoder.decode("", "")
)
