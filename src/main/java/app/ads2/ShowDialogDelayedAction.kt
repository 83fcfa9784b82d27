package app.ads2

import app.util2.StringDecoder
import kotlinx.coroutines.delay

private suspend fun RewardAdDialog2.showDialogDelayedAction() {
    RewardAdDialog2.pulseAndLoadAd(this)
    if (adAlreadyShown) return
    progressDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
    // give the ad a few seconds before falling back
    delay(5000L)
    if (!RewardAdDialog2.peekAdLoaded(this)) {
        showFallbackAd()
    }
}
