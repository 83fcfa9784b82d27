/*
 * Holds a package name and position; allowlist lookups require both to match.
 */
package app.fragment2

class PackageEntry(
        val pkName: String,
        val pos: Int
)
