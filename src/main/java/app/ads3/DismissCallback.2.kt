/*
 * Dismisses the reward dialog on the activity callback, using dismissAllowingStateLoss so it does
 * not throw after state is saved.
 */
package app.ads3

import androidx.fragment.app.FragmentActivity
import app.base.ActivityCallback

class DismissCallback(private val dialog: RewardDialogFragment2) : ActivityCallback {
    override fun onActivity(activity: FragmentActivity) {
        dialog.dismissAllowingStateLoss()
    }
}
