package app.error.codes

import strings.StringDecoder

class ConnectionLostError : BaseError(
    errorCode = -9007,
    errorMessage = StringDecoder.decode("", "")
)
