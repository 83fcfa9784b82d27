/*
 * Receives the loaded PromoPage, or null when the configuration load failed.
 */
package ads.slot

import ad.config2.PromoPage

interface SlotCallback {
    fun onLoaded(adReq: PromoPage?)
}
