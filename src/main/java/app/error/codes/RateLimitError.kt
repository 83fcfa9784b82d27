package app.error.codes

import strings.StringDecoder

class RateLimitError : BaseError(
    errorCode = -9005,
    errorMessage = StringDecoder.decode("", "")
)
