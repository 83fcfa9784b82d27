package app.error.codes

import strings.StringDecoder

class CacheError : BaseError(
    errorCode = -8002,
    errorMessage = StringDecoder.decode("", "")
)
