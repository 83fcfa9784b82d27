package app.error.codes

import strings.StringDecoder

class DecodeError : BaseError(
    errorCode = -9001,
    errorMessage = StringDecoder.decode("", "")
)
