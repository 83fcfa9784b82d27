package app.error.codes

import strings.StringDecoder

class ServiceTimeoutError : BaseError(
    errorCode = -9003,
    errorMessage = StringDecoder.decode("", "")
)
