package app.error.codes

import strings.StringDecoder

class StorageError : BaseError(
    errorCode = -8001,
    errorMessage = StringDecoder.decode("", "")
)
