package app.ads3

/**
 * 对话框关闭回调。
 * 处理用户点击确认或取消按钮的事件回调。
 *
 * @param host 主 Activity 实例，用于执行后续操作
 * @param dialog 弹出框 Fragment 实例，用于控制其自身的关闭
 */
internal class DismissCallback(
    private val host: AdHostActivity, private val dialog: AdPopupFragment
) : AdPopupFragment.AdActionListener {
    /**
     * 用户点击确认按钮时的回调方法。
     * 让宿主重新加载内容并关闭对话框。
     */
    override fun onConfirm() {
        host.reloadContent()
        dialog.dismissAllowingStateLoss()
    }

    /**
     * 用户点击取消按钮时的回调方法。
     * 通知钱包管理器、重置宿主并关闭对话框。
     */
    override fun cancel() {
        WalletManager.enableDebugMode()
        AdHostActivity.resetHost(host)
        dialog.dismissAllowingStateLoss()
    }
}
