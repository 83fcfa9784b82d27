/*
 * Immutable device description for a bid request; equals, hashCode and copy are generated from
 * every field.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/**
 * advertisingId may be null but has no default, so callers must pass it explicitly, while the
 * other nullable fields default to null.
 */
data class Device(
    val userAgent: String,
    val ip: String? = null,
    val ipv6: String? = null,
    val height: Int,
    val width: Int,
    val connectionType: Int,
    val advertisingId: String?,
    val didMd5: String,
    val geo: Geo? = null,
    val make: String? = null,
    val model: String? = null,
    val os: String,
    val osVersion: String? = null,
    val deviceType: Int? = null,
    val language: String? = null,
    val deviceExt: DeviceExt,
)
