/*
 * Carries six float measurements that Android components can pass between them as a Parcelable,
 * and renders some of them as multi-line text.
 */
package com.bw.ui_measure.data

import android.os.Parcelable
import androidx.annotation.Keep
import app.util2.StringDecoder
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MsResult(
    var upAngle: Float,
    var middleAngle: Float,
    var downAngle: Float,
    var distance: Float,
    var userHeight: Float,
    var height: Float
) : Parcelable {
    /**
     * Builds five lines, each a decoded label followed by one value and a newline, in the order
     * height, distance, userHeight, upAngle, downAngle.
     */
    override fun toString(): String {
        var result = ""
        result += StringDecoder.decode("", "") + "$height\n"
        result += StringDecoder.decode("", "") + "$distance\n"
        result += StringDecoder.decode("", "") + "$userHeight\n"
        result += StringDecoder.decode("", "") + "$upAngle\n"
        result += StringDecoder.decode("", "") + "$downAngle\n"
        return result
    }
}
