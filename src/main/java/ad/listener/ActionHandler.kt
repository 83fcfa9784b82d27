/*
 * Declares twelve action callbacks with the same shape: an action string plus an optional map of
 * extra parameters that defaults to null, so callers may pass only the action.
 */
package ad.listener

interface ActionHandler {
    /**
     * Implementations must accept a null map. Overriding functions inherit these defaults, and
     * Kotlin forbids them from declaring their own.
     */
    fun trackAction(action: String, customParams: Map<String, Any>? = null)
    fun logAction(action: String, customParams: Map<String, Any>? = null)
    fun reportAction(action: String, customParams: Map<String, Any>? = null)
    fun sendAction(action: String, customParams: Map<String, Any>? = null)
    fun recordAction(action: String, customParams: Map<String, Any>? = null)
    fun postAction(action: String, customParams: Map<String, Any>? = null)
    fun emitAction(action: String, customParams: Map<String, Any>? = null)
    fun publishAction(action: String, customParams: Map<String, Any>? = null)
    fun notifyAction(action: String, customParams: Map<String, Any>? = null)
    fun submitAction(action: String, customParams: Map<String, Any>? = null)
    fun handleAction(action: String, customParams: Map<String, Any>? = null)
    fun dispatchAction(action: String, customParams: Map<String, Any>? = null)
}
