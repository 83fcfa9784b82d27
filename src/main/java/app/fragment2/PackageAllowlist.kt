package app.fragment2

import app.util2.StringDecoder

class PackageAllowlist {

    companion object {
        // Package names are kept encoded and decoded when the list is built
        val allowedPackages = listOf(
                PackageEntry(StringDecoder.decode("", ""), 2),
                PackageEntry(StringDecoder.decode("", ""), 2)
        )

        fun isAllowed(pkName: String, pos: Int): Boolean {
            return allowedPackages.any { it.pkName == pkName && it.pos == pos }
        }
    }

}
