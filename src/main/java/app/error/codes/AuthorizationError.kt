package app.error.codes

import strings.StringDecoder

class AuthorizationError : BaseError(
    errorCode = -4001,
    errorMessage = StringDecoder.decode("", "")
)
