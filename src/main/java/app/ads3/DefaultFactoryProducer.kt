/*
 * Supplies the activity's default ViewModel factory, read from the activity at each invoke rather
 * than at construction.
 */
package app.ads3

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProducer(
        private val activity: ComponentActivity
) : ()-> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
