package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/** Settings of the GDT server-to-server bidding: the GDT app id its bid requests name (none set: empty). */
object GdtS2SCustomerConfig {
    @JvmField
    var gdtS2SAppID: String = ""
}
