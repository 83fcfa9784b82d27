package app.ads3

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.base.ActivityCallback

/**
 * Activity 回调。
 * 回调时若钱包管理器的标志未设置，则让宿主显示倒计时对话框。
 *
 * @param host 主 Activity 实例
 */
internal class AdHostReadyCallback(private val host: AdHostActivity) : ActivityCallback {
    /**
     * 收到 Activity 时调用。
     *
     * @param activity 传入的 FragmentActivity 实例
     */
    @RequiresApi(26)
    override fun onActivity(activity: FragmentActivity) {
        if (!WalletManager.isGuideShown()) {
            host.showCountdownDialog()
        }
    }
}
