/*
 * Immutable value holding an ad's duration, platform id, and optional app and ad ids.
 */
package ad.feed.factory

data class AdConfig(val duration: Int, val platformId: Int, val platformAppId:String?, val platformAdId:String?)
