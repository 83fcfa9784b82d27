/*
 * Collects a Boolean flow and calls WindowHelper.applyResult with -1 only on true; false is
 * ignored.
 */
package app.ads3

import app.window.WindowHelper

class BooleanVisibilityCollector(private val activity: CoinActivity) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            WindowHelper.applyResult(activity, -1)
        }
    }
}
