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
