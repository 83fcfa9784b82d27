package app.error.codes

import strings.StringDecoder

class InvalidStateError : BaseError(
    errorCode = -7001,
    errorMessage = StringDecoder.decode("", "")
)
