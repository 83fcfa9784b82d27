package ad.config

/** Status codes the ad trackers report: 1 is success; a failed request is reported as this status followed by the error code. */
enum class AdStatus(val status: Int) {
    AD_REQUEST_FAILURE(2),
    AD_RENDER_FAILURE(3),
}
