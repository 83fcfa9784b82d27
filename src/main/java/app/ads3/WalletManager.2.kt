package app.ads3

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.getAppChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.AppPreferences
import app.task2.TaskRecord
import app.task2.TaskReward
import app.util2.StringDecoder

object WalletManager {

    val addAdCount: (TaskRecord) -> Unit = { record ->
        if (record.id.isNotEmpty()) {
            val newValue = WalletManager.getAdCount() + 1
            AppPreferences.get().putInt(StringDecoder.decode("", ""), newValue)
        }
    }

    val addAdCountWithValue: (TaskReward) -> Unit = {
        val newValue = WalletManager.getAdCount() + 2
        AppPreferences.get().putInt(StringDecoder.decode("", ""), newValue)
    }

    fun fetchAndRefresh(isPending: Boolean) {
        val scope = ProcessLifecycleOwner.get().lifecycleScope
        if (isPending) {
            scope.launch {
                WalletManager.fetchWalletConfig(object : WalletCallback {
                    override fun onSuccess() {
                        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                            val entities = mutableListOf<CoinFlowSource>()
                            val adsRequired = WalletManager.getFirstWalletItem()?.additional?.flag
                            val viewCount = WalletManager.getFirstWalletItem()?.additional?.needViewCount ?: 5
                            entities.add(
                                CoinFlowSource(0, 30, 30, adsRequired, 1, viewCount, true, false, false, false)
                            )
                            // Extra wallet items are only added for the matching channel
                            if (getAppChannel() == StringDecoder.decode("", "")) {
                                entities.addAll(WalletManager.buildWalletItems())
                            }
                            entities.forEach {
                                CoinFlowSourceHolder.getItemDao().insert(it)
                            }
                        }
                    }

                    override fun onFailed() {
                    }
                })
            }
        } else {
            scope.launch {
                WalletManager.fetchWalletConfig(object : WalletCallback {
                    override fun onSuccess() {
                        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                            val entities = mutableListOf<CoinFlowSource>()
                            val adsRequired = WalletManager.getFirstWalletItem()?.additional?.flag
                            val viewCount = WalletManager.getFirstWalletItem()?.additional?.needViewCount ?: 5
                            entities.add(
                                CoinFlowSource(0, 30, 30, adsRequired, 1, viewCount, false, false, false, true)
                            )
                            // Extra wallet items are only added for the matching channel
                            if (getAppChannel() == StringDecoder.decode("", "")) {
                                entities.addAll(WalletManager.buildWalletItems())
                            }
                            entities.forEach {
                                CoinFlowSourceHolder.getItemDao().insert(it)
                            }
                        }
                    }

                    override fun onFailed() {
                    }
                })
            }
        }
    }

    fun syncWallet(scope: CoroutineScope) {
        scope.launch {
            WalletManager.goldState.collect {
                fetchAndRefresh(false)
            }
        }
    }
}
