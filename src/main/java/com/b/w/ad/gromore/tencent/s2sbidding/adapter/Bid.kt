/*
 * Immutable value for one bid. @JvmField exposes price and the win and loss notice URLs to Java as
 * plain fields, and bundle, width and height default to null.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Bid(
    val bidId: String,
    val impId: String,
    @JvmField val price: Float,
    val campaignId: String,
    val creativeId: String,
    val bundle: String? = null,
    @JvmField val winNoticeUrl: String?,
    @JvmField val lossNoticeUrl: String?,
    val width: Int? = null,
    val height: Int? = null
)
