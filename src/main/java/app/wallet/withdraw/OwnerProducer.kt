package app.wallet.withdraw

import androidx.lifecycle.ViewModelStoreOwner

// Resolves the view model store owner from the owner producer
class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProducer.invoke()
}
