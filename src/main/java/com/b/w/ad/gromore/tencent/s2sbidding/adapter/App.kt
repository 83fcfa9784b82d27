package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/** The app in a bid request: the GDT app id, the package name and the app's label. */
data class App(
    val id: String,
    val bundle: String?,
    val name: String
)
