/*
 * Declares callbacks for a failed load and a successful load.
 */
package ad.core

import app.error.codes.BaseError

interface AdFailureListener {
    fun onAdFailed(adError: BaseError)
    fun onLoadSuccess()
}
