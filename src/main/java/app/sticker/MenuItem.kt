/*
 * Mutable holder for a menu entry's texts, drawable resource and type.
 */
package app.sticker

import com.velladex.ui_measure.R

data class MenuItem(
    var title: String = "",
    var subTitle: String = "",
    var icon: Int = R.drawable.ic_menu_default,
    var type: Int = 0
)
