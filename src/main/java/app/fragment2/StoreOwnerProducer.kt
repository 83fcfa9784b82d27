/*
 * Wraps another owner-producing function and calls it anew on every invoke, without caching the
 * result.
 */
package app.fragment2

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
