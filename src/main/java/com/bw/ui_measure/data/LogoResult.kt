/*
 * One detected logo with type, name, probability and location, all defaulted.
 */
package com.bw.ui_measure.data

import androidx.annotation.Keep

@Keep
data class LogoResult(
    var type: Int =0,
    var name: String="",
    var probability: Float=0.0F,
    var location: LogoLocation = LogoLocation()
)
