package app.error.codes

import strings.StringDecoder

class InvalidRequestError : BaseError(
    errorCode = -7003,
    errorMessage = StringDecoder.decode("", "")
)
