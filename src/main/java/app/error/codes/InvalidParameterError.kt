package app.error.codes

import strings.StringDecoder

class InvalidParameterError : BaseError(
    errorCode = -7002,
    errorMessage = StringDecoder.decode("", "")
)
