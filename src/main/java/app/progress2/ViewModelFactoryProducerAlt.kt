/*
 * Returns the activity's default ViewModelProvider.Factory on every invocation, for use wherever a
 * factory producer is expected.
 */
package app.progress2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducerAlt(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
