/*
 * Casts each result of the untyped producer to an owner, and the cast fails on anything else.
 */
package app.ads3

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerSupplier(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
