/*
 * Callback contract that receives ad events as plain strings.
 */
package ad.loader

interface AdEventListener {
    fun onEvent(event: String)
}
