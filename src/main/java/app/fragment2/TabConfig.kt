package app.fragment2

import app.base.AppHolder

data class TabConfig(
        val functionName: String,
        val tabTextResId: Int,
        val tabNormalIconResId: Int,
        val tabSelectedIconResId: Int,
        val tabFragment: AppHolder.ViewBindingFragment<*>,
        var tabAdorn: FunctionType
)
