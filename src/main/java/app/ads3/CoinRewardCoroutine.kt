package app.ads3

import app.ad.AdDialogShower
import com.app.mobile.ui.core.createCoinDialog

/**
 * 金币奖励协程函数。
 * 创建金币奖励对话框并通过宿主的 FragmentManager 展示。
 *
 * @param host 广告宿主Activity
 * @param coinNum 金币数量
 */
fun coinRewardCoroutine(host: AdHostActivity, coinNum: Int) {
    // 创建金币奖励对话框
    val coinDialog = createCoinDialog(coinNum)
    val manager = host.supportFragmentManager
    AdDialogShower.showAd(
        "",
        "",
        manager,
        "",
        "",
        coinDialog,
        manager
    )
}
