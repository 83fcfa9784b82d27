/*
 * Session record in which only the slot id can be reassigned after creation.
 */
package ad.core

import ad.config.PlatformConfig

data class AdSession(
    var slotId: Int,
    val platformInfo: PlatformConfig?,
    val platformAdId: String?,
    val modelId: String?
)
