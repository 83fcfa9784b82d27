package app.ads3

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The reward-ad dialogs' state: the coins an ad gives, the ads watched this hour and the hour's quota. */
class RewardAdViewModel : ViewModel() {
    val coin = MutableStateFlow(0)
    val adCount = MutableStateFlow(0)
    val maxAdCount = MutableStateFlow(5)

    // The same state under the names the other dialogs read it by.
    val coinFlow get() = coin
    val remainFlow get() = adCount
    val progress get() = adCount
    val limitFlow get() = maxAdCount
    val maxCount get() = maxAdCount
}
