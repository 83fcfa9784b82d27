package app.fragment2

import app.base.ViewBindingFragment

data class TabConfig(
        val functionName: String,
        val tabTextResId: Int,
        val tabNormalIconResId: Int,
        val tabSelectedIconResId: Int,
        val tabFragment: ViewBindingFragment<*>,
        var tabAdorn: FunctionType
)
