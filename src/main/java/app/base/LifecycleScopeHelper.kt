package app.base

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util2.StringDecoder

fun lifecycleScopeOf(
    encoded: String,
    key: String,
    owner: LifecycleOwner?,
    scopeOwner: LifecycleOwner
): LifecycleCoroutineScope {
    // Fails like a null check on a platform value, naming the decoded expression
    val expression = StringDecoder.decode(encoded, key)
    if (owner == null) throw NullPointerException("$expression must not be null")
    return scopeOwner.lifecycleScope
}

/** The same scope under the names the callers use; the two-argument form has no expression to name. */
object LifecycleScopeHelper {
    fun lifecycleScopeOf(encoded: String, key: String, owner: LifecycleOwner?, scopeOwner: LifecycleOwner) =
        app.base.lifecycleScopeOf(encoded, key, owner, scopeOwner)

    fun lifecycleScopeOf(owner: LifecycleOwner?, scopeOwner: LifecycleOwner) =
        app.base.lifecycleScopeOf("", "", owner, scopeOwner)

    fun getScope(encoded: String, key: String, owner: LifecycleOwner?, scopeOwner: LifecycleOwner) =
        app.base.lifecycleScopeOf(encoded, key, owner, scopeOwner)

    fun composingLifecycleScope(encoded: String, key: String, owner: LifecycleOwner?, scopeOwner: LifecycleOwner) =
        app.base.lifecycleScopeOf(encoded, key, owner, scopeOwner)
}
