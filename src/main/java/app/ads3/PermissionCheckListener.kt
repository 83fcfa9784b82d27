/*
 * A callback that asks the coin widget screen to request pinning its widget, only when
 * WalletManager reports the guide has not been shown.
 */
package app.ads3

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.base.ActivityCallback
import app.ads3.WalletManager

/**
 * 未显示过引导时调用 requestPinWidget
 */
class PermissionCheckListener(
    private val owner: CoinWidgetActivity
) : ActivityCallback {
    /**
     * Callers must be on Android O or later.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivity(activity: FragmentActivity) {
        if (!WalletManager.isGuideShown()) {
            owner.requestPinWidget()
        }
    }
}
