/*
 * Contract for checking an identifier source and delivering its identifier through a nullable
 * callback.
 */
package identifier.api

interface IdentifierProvider {
    fun isAvailable(): Boolean
    fun fetchId(getter : IdentifierCallback?)
}
