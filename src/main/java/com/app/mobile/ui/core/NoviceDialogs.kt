/*
 * Chooses the dialog a new user sees by comparing the channel-derived novice style with decoded
 * keys, and builds a fresh dialog on each call.
 */
package com.app.mobile.ui.core

import app.ads3.CoinHomeFragment
import app.ads3.CoinWidgetDialog
import app.ads3.RewardDialogFragment2
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder.decode

/**
 * Branches are tried top to bottom, and the first equal key wins. Only the RewardDialogFragment2
 * branches pass isNovice on.
 */
fun createNoviceDialog(isNovice: Boolean = false): BaseBindingDialogFragment<*> = when (getNoviceStyle()) {
    decode("","") -> RewardDialogFragment2.newInstance(isNovice)
    decode("","") -> RewardDialogFragment2.newInstance(isNovice)
    decode("","") -> RewardDialogFragment2.newInstance(isNovice)
    decode("","") -> CoinWidgetDialog()
    decode("","") -> CoinHomeFragment()
    else -> CoinWidgetDialog()
}
