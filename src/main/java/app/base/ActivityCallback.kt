package app.base

import androidx.fragment.app.FragmentActivity

/**
 * Interface for activity callback
 */
fun interface ActivityCallback {
    fun onActivity(activity: FragmentActivity)
}
