package app.error.codes

import strings.StringDecoder

class SessionError : BaseError(
    errorCode = -7005,
    errorMessage = StringDecoder.decode("", "")
)
