/*
 * Groups a tab's text and icon resource ids and its fragment; only adorn is reassignable.
 */
package app.fragment2

import app.base.ViewBindingFragment

data class TabConfig(
        val functionName: String,
        val textResId: Int,
        val normalIconResId: Int,
        val selectedIconResId: Int,
        val fragment: ViewBindingFragment<*>,
        var adorn: FunctionType
)
