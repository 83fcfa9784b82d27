/*
 * Fixed error with code -8001; its message is decoded on every construction.
 */
package app.error.codes

import app.util2.StringDecoder

class StorageError : BaseError(
    errorCode = -8001,
    errorMessage = StringDecoder.decode("", "")
)
