/*
 * When invoked, ignores the supplied activity and makes the held WithdrawActivity show its list
 * guide.
 */
package app.ads3

import androidx.fragment.app.FragmentActivity
import app.base.ActivityCallback

class ActivityReadyCallback(private val withdrawActivity: WithdrawActivity) : ActivityCallback {
    override fun onActivity(activity: FragmentActivity) {
        withdrawActivity.showListGuide()
    }
}
