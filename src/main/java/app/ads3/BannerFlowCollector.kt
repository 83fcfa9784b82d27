/*
 * Shows a banner on the dialog's host activity each time the flow emits true, coloured from a
 * decoded string, and ignores false.
 */
package app.ads3

import android.graphics.Color
import app.util2.StringDecoder
import app.window.WindowHelper
import kotlinx.coroutines.flow.FlowCollector

class BannerFlowCollector(
    private val fragment: CoinWidgetDialog
) : FlowCollector<Boolean> {
    override suspend fun emit(enabled: Boolean) {
        if (enabled) {
            WindowHelper.showBanner(
                fragment.requireActivity(),
                Color.parseColor(StringDecoder.decode("", ""))
            )
        }
    }
}
