package app.error.codes

import strings.StringDecoder

class NetworkFailureError : BaseError(
    errorCode = -9006,
    errorMessage = StringDecoder.decode("", "")
)
