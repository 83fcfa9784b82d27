package app.integrity.check

/**
 * Install attribution, filled by InfoLoader.prepareAttributionInfo: the channel the install is attributed to and
 * when. The app carries no attribution SDK, so the click and session ids (hid, sid) stay empty.
 */
object AttributionInfoHolder {
    internal var hid = ""
    internal var sid = ""
    internal var atm = 0L
    internal var atrb = ""

    @JvmStatic
    fun getHid(): String = hid

    @JvmStatic
    fun getSid(): String = sid

    @JvmStatic
    fun getAtm(): Long = atm

    @JvmStatic
    fun getAtrb(): String = atrb
}
