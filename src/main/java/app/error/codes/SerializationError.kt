package app.error.codes

import strings.StringDecoder

class SerializationError : BaseError(
    errorCode = -9002,
    errorMessage = StringDecoder.decode("", "")
)
