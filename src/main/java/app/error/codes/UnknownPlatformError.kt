package app.error.codes

import strings.StringDecoder

class UnknownPlatformError : BaseError(
    errorCode = -7006,
    errorMessage = StringDecoder.decode("", "")
)
