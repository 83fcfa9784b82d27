package app.integrity.check

import app.util2.StringDecoder

/**
 * Whether an address is on the app's own web domain (a hidden string): WebPageLauncher then posts the sign bytes with
 * it, as its openPage does after the same check written as url.contains.
 */
object DomainMatcher {
    @JvmStatic
    fun matches(
        nameEncoded: String, nameKey: String, value: String,
        domainEncoded: String, domainKey: String, url: String,
        ignoreCase: Boolean, defaultsMask: Int, marker: Any?,
    ): Boolean = url.contains(StringDecoder.decode(domainEncoded, domainKey), ignoreCase)
}
