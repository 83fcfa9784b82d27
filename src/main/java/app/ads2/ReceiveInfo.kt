/*
 * Mutable display holder for avatar drawable, receive time and amount text.
 */
package app.ads2

import com.app.mobile.ui.core.R

data class ReceiveInfo(
    var avater: Int = R.drawable.default_avatar,
    var receiveTime: String = "",
    var receiveAmount: String = ""
)
