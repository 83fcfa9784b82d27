/*
 * Immutable description of one ad load: slot, platform config and ad id, optional model id and
 * extra data, and requested size.
 */
package ad.core

import ad.config.PlatformConfig

data class AdRequest(
    val slotId: Int,
    val platformInfo: PlatformConfig?,
    val platformAdId: String?,
    val modelId: Int?,
    val extra: String?,
    val adWidth: Int,
    val adHeight: Int,
)
