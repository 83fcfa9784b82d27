/*
 * Dialog base class that holds an optional reward listener in a public field and routes close
 * listeners to the parent's dismiss hook.
 */
package app.animation2

import androidx.viewbinding.ViewBinding

abstract class BaseRewardDialog<VB: ViewBinding> : app.base.BaseBindingDialogFragment<VB>() {
    var rewardListener: RewardListener? = null

    fun setOnRewardListener(listener: RewardListener?) {
        rewardListener = listener
    }

    fun setOnRewardClosed(listener: RewardClosedListener?) = setOnDialogCloseDismissListener(listener)
}
