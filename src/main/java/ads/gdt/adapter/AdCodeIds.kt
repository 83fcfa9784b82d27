package ads.gdt.adapter

/** Settings of the GDT adapters: the click-shake config (JSON) that picks a native ad's renderer; none set: null. */
object AdCodeIds {
    @JvmField
    var clickShakeJson: String? = null
}
