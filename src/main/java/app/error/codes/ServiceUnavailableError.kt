package app.error.codes

import strings.StringDecoder

class ServiceUnavailableError : BaseError(
    errorCode = -9004,
    errorMessage = StringDecoder.decode("", "")
)
