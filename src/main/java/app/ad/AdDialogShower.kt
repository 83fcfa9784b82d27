/*
 * Shows a reward dialog through a fragment manager, with showAd handing all its arguments
 * unchanged to showDialog.
 */
package app.ad

import androidx.fragment.app.FragmentManager
import app.animation2.BaseRewardDialog
import app.util2.StringDecoder

object AdDialogShower {
    fun showDialog(keyPart: String, keyPart2: String, fragmentManager: FragmentManager,
        tagPart: String, tagPart2: String,
        rewardDialog: BaseRewardDialog<*>, // the one showing
        showManager: FragmentManager) {
        // The fragment tag comes from StringDecoder.decode applied to the two tag parts, and the
        // dialog is attached through showManager.
        rewardDialog.show(showManager, StringDecoder.decode(tagPart, tagPart2))
    }

    fun showAd(keyPart: String, keyPart2: String, fragmentManager: FragmentManager, tagPart: String, tagPart2: String,
        rewardDialog: BaseRewardDialog<*>, showManager: FragmentManager) =
        showDialog(keyPart, keyPart2, fragmentManager, tagPart, tagPart2, rewardDialog, showManager)
}
