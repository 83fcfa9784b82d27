package ad.error

import app.error.codes.BaseError
import app.util2.StringDecoder

/** A load that answered with no ad. */
class EmptyAdError : BaseError(
    errorCode = -7004,
    errorMessage = StringDecoder.decode("", "")
)
