/*
 * Supplies ViewModel creation extras, using the optional producer's result and falling back to the
 * activity's defaults when the producer is absent or returns null.
 */
package app.ads3

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}
