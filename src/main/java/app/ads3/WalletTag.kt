/*
 * Wraps one string flag as a tag whose equality compares that flag.
 */
package app.ads3

data class WalletTag(val flag: String)
