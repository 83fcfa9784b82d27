/*
 * Keeps the user's wallet state (ad-view count, settings switches, cash and gold balances) in app
 * preferences and state flows, and exchanges wallet content, payment policy and withdrawals with
 * the server. start() launches the startup fetch and the collectors that write taskCountState and
 * amountState back to preferences and report later balance changes, and it subscribes to the task
 * events that raise the ad count. Each withdrawal builds a signed protobuf request, runs it in the
 * process lifecycle scope and reports the outcome through the caller's callback. A successful full
 * withdrawal raises goldState and zeroes amountState. fetchWalletConfig fills walletItems, which
 * buildWalletItems and fetchAndRefresh then read to seed the item DAO.
 */
package app.ads3

import adconfig.AdConfigLib
import ads.UserManager
import android.content.pm.PackageManager
import androidx.core.app.proto.GetPaymentPolicy
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import androidx.core.app.proto.Response.CommonResponse
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.FlowHelper
import app.base.LifecycleScopeHelper
import app.base.Reflection2
import app.battery.json.ApiSigner
import app.battery.json.CommonParamsBuilder
import app.device.AppContext
import app.events.EventBus
import app.events.EventBusProvider
import app.integrity.check.DeviceInfoHolder
import app.log.Logger
import app.prefs.AppPreferences
import app.proto.Holder
import app.settings.AppSettings
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.task2.TaskReward
import app.util2.StringDecoder
import com.app.mobile.ui.core.getAppChannel
import http.ServiceHolder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.comparisons.compareValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject

/**
 * 钱包管理器
 * 负责管理用户钱包相关操作，包括提现、上报、配置获取等功能
 */
object WalletManager {

    /**
     * Returns the object itself, so callers going through instance and those naming WalletManager
     * share the same state.
     */
    val instance: WalletManager get() = this

    // 同步时间记录
    private val lastSyncTimeKey = StringDecoder.decode("", "")
    // 提现项列表
    var walletItems: List<CoinBalance>? = null

    // 是否正在提现
    var paymentInProgress: Boolean = false
        /**
         * Only markPaymentInProgress and clearPaymentInProgress change the flag; the withdrawal
         * methods here neither set nor clear it.
         */
        private set
    val sessionKey = StringDecoder.decode("", "")


    // 设置项键名
    private val notificationKey = StringDecoder.decode("", "")
    /**
     * Each key backs one switch, read by an is… getter and written by a disable or enable method.
     * Notifications, sound, vibration and auto refresh read as true until written; debug and guide
     * read as false.
     */
    private val debugKey = StringDecoder.decode("", "")
    private val soundKey = StringDecoder.decode("", "")
    private val autoRefreshKey = StringDecoder.decode("", "")
    private val vibrationKey = StringDecoder.decode("", "")
    private val taskCountKey = StringDecoder.decode("", "")
    private val rewardKey = StringDecoder.decode("", "")
    /**
     * getAdCount reads this key with default 0 and decreaseAdCount writes it; the event handlers
     * addAdCount and addAdCountWithValue write through AppPreferences.get() under keys they decode
     * themselves.
     */
    private val adCountKey = StringDecoder.decode("", "")
    private val defaultKey = StringDecoder.decode("", "")
    private val guideShownKey = StringDecoder.decode("", "")
    // 从本地存储初始化的状态流
    val taskCountState: MutableStateFlow<Int> = MutableStateFlow(AppSettings.AppPreferences.store().getInt(StringDecoder.decode("", ""), 0))
    /**
     * Seeded from preferences when the object initialises and saved back by
     * StateCountCollectorJob. BadgeCountCollector sets it from the server's reply, each later
     * change is reported by reportLocalCash, and a successful full withdrawal resets it to 0.
     */
    val amountState: MutableStateFlow<Int> = MutableStateFlow(AppSettings.AppPreferences.store().getInt(StringDecoder.decode("", ""), 0))
    /**
     * Raised by one on each successful full withdrawal and saved at once; syncWallet refetches the
     * wallet config on each of its values.
     */
    val goldState: MutableStateFlow<Int> = MutableStateFlow(AppSettings.AppPreferences.store().getInt(StringDecoder.decode("", ""), 0))
    /**
     * start() flips this with compareAndSet, so repeated or concurrent calls launch the jobs and
     * register the observers once; nothing here sets it back.
     */
    var launched: AtomicBoolean = AtomicBoolean(false)

    /**
     * 减少广告次数
     * 广告次数减去5，且不小于0
     */
    fun decreaseAdCount() {
        // Example: 7 stored views become 2, while 3 become 0 instead of -2.
        AppSettings.AppPreferences.store().putInt(adCountKey, (getAdCount() - 5).coerceAtLeast(0))
    }

    /**
     * 最大广告次数
     * @return 最大广告次数
     */
    val maxAdCount: Int
        get() = 5

    /**
     * 获取第一个提现项
     * @return 第一个提现项
     */
    fun getFirstWalletItem(): CoinBalance? = walletItems?.firstOrNull()

    /**
     * 上次同步时间
     * 获取或设置上次同步时间
     */
    var lastSyncTime: Long
        get() = AppSettings.AppPreferences.store().getLong(lastSyncTimeKey, 0L)
        set(value) = AppSettings.AppPreferences.store().putLong(lastSyncTimeKey, value)

    /**
     * 构建提现项
     * @return 提现项列表
     */
    fun buildWalletItems(): List<WithdrawItem> {
        // Flag and needViewCount come from the first entry of walletItems, so before
        // fetchWalletConfig has filled it the flag is null and the view count falls back to 5. The
        // three items differ only in their amounts of 100, 500 and 1000.
        val flag = getFirstWalletItem()?.additional?.flag
        // 创建提现项列表
        return arrayListOf(
            WithdrawItem(0, 100, 100, flag, 1, getFirstWalletItem()?.additional?.needViewCount ?: 5, true, false, false, false),
            WithdrawItem(0, 500, 500, flag, 1, getFirstWalletItem()?.additional?.needViewCount ?: 5, true, false, false, false),
            WithdrawItem(0, 1000, 1000, flag, 1, getFirstWalletItem()?.additional?.needViewCount ?: 5, true, false, false, false)
        )
    }

    /**
     * 广告次数
     * @return 广告次数
     */
    fun getAdCount(): Int = AppSettings.AppPreferences.store().getInt(adCountKey, 0)

    /** The screens read the count and the first item as properties too. */
    val adCount: Int @JvmName("adCountValue") get() = getAdCount()
    val firstWalletItem: CoinBalance? @JvmName("firstWalletItemValue") get() = getFirstWalletItem()

    /**
     * 获取是否显示指南
     * @return 是否显示指南
     */
    fun isGuideShown(): Boolean = AppSettings.AppPreferences.store().getBoolean(guideShownKey, false)

    /**
     * 获取通知是否启用
     * @return 通知是否启用
     */
    fun isNotificationEnabled(): Boolean = AppSettings.AppPreferences.store().getBoolean(notificationKey, true)

    /**
     * 获取是否启用声音
     * @return 是否启用声音
     */
    fun isSoundEnabled(): Boolean = AppSettings.AppPreferences.store().getBoolean(soundKey, true)

    /**
     * 获取是否启用振动
     * @return 是否启用振动
     */
    fun isVibrationEnabled(): Boolean = AppSettings.AppPreferences.store().getBoolean(vibrationKey, true)

    /**
     * 获取是否启用自动刷新
     * @return 是否启用自动刷新
     */
    fun isAutoRefreshEnabled(): Boolean = AppSettings.AppPreferences.store().getBoolean(autoRefreshKey, true)

    /**
     * 获取是否启用调试模式
     * @return 是否启用调试模式
     */
    fun isDebugMode(): Boolean = AppSettings.AppPreferences.store().getBoolean(debugKey, false)

    /**
     * 关闭通知
     */
    fun disableNotification() {
        // Of the switches, only sound has both a disable and an enable method here; notification,
        // vibration and auto refresh can only be turned off, and debug mode only on.
        AppSettings.AppPreferences.store().putBoolean(notificationKey, false)
    }

    /**
     * 关闭声音
     */
    fun disableSound() {
        AppSettings.AppPreferences.store().putBoolean(soundKey, false)
    }

    /** Turns the sound switch back on (CoinActivity, when its window loses focus). */
    fun enableSound() {
        AppSettings.AppPreferences.store().putBoolean(soundKey, true)
    }

    /**
     * 关闭振动
     */
    fun disableVibration() {
        AppSettings.AppPreferences.store().putBoolean(vibrationKey, false)
    }

    /**
     * 关闭自动刷新
     */
    fun disableAutoRefresh() {
        AppSettings.AppPreferences.store().putBoolean(autoRefreshKey, false)
    }

    /**
     * 开启调试模式
     */
    fun enableDebugMode() {
        AppSettings.AppPreferences.store().putBoolean(debugKey, true)
    }

    /**
     * 报告当前现金量
     * 将当前现金量发送到服务器
     * @param localCash 当前现金量
     */
    suspend fun reportLocalCash(localCash: Int) {
        val context = JSONObject()
        context.put(StringDecoder.decode("", ""), AppContext.appContext!!.packageName)
        context.put(StringDecoder.decode("", ""), UserManager.userInfoState.value?.openid ?: "")
        // flush() runs only for its side effect: let ignores the flushed value and yields
        // DeviceInfoHolder.ChannelInfo.timestamp().
        context.put(StringDecoder.decode("", ""), AdConfigLib.AdEventTracker.tracker().flush().let { DeviceInfoHolder.ChannelInfo.timestamp() })
        // The cash travels as JSON text inside a parameter; for a localCash of 120 that is a
        // one-field object serialised to a string.
        context.put(StringDecoder.decode("", ""), JSONObject().put(StringDecoder.decode("", ""), localCash).toString())

        // Sends the package name, the openid (an empty string before user info has loaded), the
        // timestamp and the cash JSON.
        val request = ServiceHolder.create(StringDecoder.decode("", ""))
            .withParam(StringDecoder.decode("", ""), AppContext.appContext!!.packageName)
            .withParam(StringDecoder.decode("", ""), UserManager.userInfoState.value?.openid ?: "")
            .withParam(StringDecoder.decode("", ""), AdConfigLib.AdEventTracker.tracker().flush().let { DeviceInfoHolder.ChannelInfo.timestamp() })
            .withParam(StringDecoder.decode("", ""), JSONObject().put(StringDecoder.decode("", ""), localCash).toString())

        // The empty catch swallows failures and NoOpStringCollector discards the reply, so a
        // failed report is neither noticed nor retried.
        request.executeForResult(String::class).catch { }.collect(NoOpStringCollector)
    }


    /**
     * 报告用户信息
     * 将用户信息发送到服务器
     */
    suspend fun reportUserInfo() {
        val context = JSONObject()
        context.put(StringDecoder.decode("", ""), AppContext.appContext!!.packageName)
        context.put(StringDecoder.decode("", ""), UserManager.userInfoState.value?.openid ?: "")
        context.put(StringDecoder.decode("", ""), AdConfigLib.AdEventTracker.tracker().flush().let { DeviceInfoHolder.ChannelInfo.timestamp() })

        val request = ServiceHolder.create(StringDecoder.decode("", ""))
            .withParam(StringDecoder.decode("", ""), AppContext.appContext!!.packageName)
            .withParam(StringDecoder.decode("", ""), UserManager.userInfoState.value?.openid ?: "")
            .withParam(StringDecoder.decode("", ""), AdConfigLib.AdEventTracker.tracker().flush().let { DeviceInfoHolder.ChannelInfo.timestamp() })

        // The reply goes to BadgeCountCollector, which copies the server's cash amount into
        // amountState. Network errors are swallowed, but a parse error inside the collector is
        // thrown out of this method, because catch only handles upstream failures.
        request.executeForResult(String::class).catch { }.collect(BadgeCountCollector)
    }

    /**
     * 全额提现
     * 构建全额预支付请求并在协程中处理
     * @param withdrawCallback 提现回调
     */
    fun requestWithdrawAll(withdrawCallback: WithdrawErrorListener?) {
        // 获取应用信息用于提现请求
        val pm: PackageManager = AppContext.appContext!!.packageManager
        // The package info supplies the app label that starts the description;
        // AppContext.appContext must be set, or the !! throws. The amount is the whole
        // amountState, passed through CompositeTaskManager.scale, multiplied by the server
        // exchange rate and truncated by toInt; the current ad count is sent along.
        val packageInfo = pm.getPackageInfo(AppContext.appContext!!.packageName, 0)

        // 创建全额提现请求
        val preparePayAllRequest = PrePayAll.PrePayAllReq.newBuilder()
            .setCommon(CommonParamsBuilder.instance.buildCommonParams())
            .setOpenid(UserManager.userInfoState.value?.openid ?: "")
            .setWithdrawalType(1)
            .setAmount((CompositeTaskManager.scale(amountState.value.toFloat()) * CompositeTaskManager.serverTaskManager.exchangeRate).toInt())
            .setDesc(AppContext.appContext!!.resources.getString(packageInfo.applicationInfo.labelRes) + StringDecoder.decode("", ""))
            .setPayMode(1).setAdCnt(getAdCount()).build()

        // 启动协程处理提现请求
        ProcessLifecycleOwner.get().let { LifecycleScopeHelper.lifecycleScopeOf(it, it) }
            .launch { prePayAllAction(preparePayAllRequest, withdrawCallback) }
    }

    /**
     * 标记已显示指南
     */
    fun markGuideShown() {
        // From now on isGuideShown returns true; nothing in this object clears it again.
        AppSettings.AppPreferences.store().putBoolean(guideShownKey, true)
    }

    /**
     * 请求提现
     * 构建预支付请求并在协程中处理
     * @param walletItemData 提现项数据
     * @param withdrawCallback 提现回调
     */
    fun requestWithdraw(walletItemData: WithdrawItem, withdrawCallback: WithdrawCallback?) {
        // 获取应用信息用于提现请求
        val pm: PackageManager = AppContext.appContext!!.packageManager
        // Amount is cashRate times the item's cash, and gold is that amount divided by the
        // exchange rate, both truncated. For example, cashRate 100 and cash 30 give 3000; with an
        // exchange rate of 10 the gold is 300.
        val packageInfo = pm.getPackageInfo(AppContext.appContext!!.packageName, 0)

        // 创建提现请求
        val preparePayRequest = PrePay.PrePayReq.newBuilder()
            .setCommon(CommonParamsBuilder.instance.buildCommonParams())
            .setOpenid(UserManager.userInfoState.value?.openid ?: "")
            .setWithdrawalType(1)
            .setFlag(walletItemData.flag)
            .setAmount((CompositeTaskManager.localTaskManager.cashRate * walletItemData.cash).toInt())
            .setGoldAmount((CompositeTaskManager.localTaskManager.cashRate * walletItemData.cash / CompositeTaskManager.serverTaskManager.exchangeRate).toInt())
            .setTaskId(StringDecoder.decode("", ""))
            .setDesc(AppContext.appContext!!.resources.getString(packageInfo.applicationInfo.labelRes) + StringDecoder.decode("", ""))
            .setPayMode(1).build()

        // 启动协程处理提现请求
        ProcessLifecycleOwner.get().let { LifecycleScopeHelper.lifecycleScopeOf(it, it) }
            .launch { prePayAction(preparePayRequest, withdrawCallback, walletItemData) }
    }

    /**
     * 请求通用响应
     * 发送带通用参数的签名请求
     */
    suspend fun fetchCommonResponse() {
        // 创建通用请求
        val commonRequest =
            Holder.CommonRequest.newBuilder().setCommon(CommonParamsBuilder.instance.buildCommonParams()).build()
        // ApiSigner.requestFee prepares the request for the decoded path. CatchErrorHandler drops
        // failures, and ResponseContentCollector stores the wallet content that levels() later
        // reads.
        val value = ApiSigner.requestFee(
            StringDecoder.decode("", ""), commonRequest
        )
        // 处理请求响应
        FlowHelper.requestFlow(Response.CommonResponse::class, value)
            .catch { CatchErrorHandler(this, it) }
            .collect(ResponseContentCollector)
    }

    /**
     * 初始化
     * 在应用启动时调用，启动协程任务并订阅事件
     */
    fun start() {
        // 防止重复初始化
        if (!this.launched.compareAndSet(false, true)) {
            // A second call returns here without launching or subscribing anything again.
            return
        }

        ProcessLifecycleOwner.get().let { LifecycleScopeHelper.lifecycleScopeOf(it, it) }
            .launch { StartupRefreshAction() }

        // Each job gets its own launch, because collecting a StateFlow never completes and would
        // block any job queued after it in the same coroutine.
        Logger.AppLogger.log(StringDecoder.decode("", ""))
        // Reports user info only while CompositeTaskManager isn't finished; once it is,
        // amountState is no longer refreshed from the server at startup.
        ProcessLifecycleOwner.get().let { LifecycleScopeHelper.lifecycleScopeOf(it, it) }
            .launch { ConditionalRefreshAction() }
        ProcessLifecycleOwner.get().let { LifecycleScopeHelper.lifecycleScopeOf(it, it) }
            .launch { SharedCountCollectorJob() }
        ProcessLifecycleOwner.get().let { LifecycleScopeHelper.lifecycleScopeOf(it, it) }
            .launch { StateCountCollectorJob() }
        ProcessLifecycleOwner.get().let { LifecycleScopeHelper.lifecycleScopeOf(it, it) }
            .launch { RefreshOnCountCollectorJob() }

        // 观察任务记录事件
        EventBusProvider.get(EventBus::class.java).observe(
            ProcessLifecycleOwner.get(), TaskRecord::class.java.name,
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false, addAdCount
        )

        // 观察任务奖励事件
        EventBusProvider.get(EventBus::class.java).observe(
            ProcessLifecycleOwner.get(), TaskReward::class.java.name,
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false, addAdCountWithValue
        )

        // 观察奖励事件
        EventBusProvider.get(EventBus::class.java).observe(
            ProcessLifecycleOwner.get(), ads.event.TaskReward::class.java.name,
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false, ThirdEventSender
        )
    }

    /**
     * 请求钱包配置
     * 发送支付策略请求，并将结果交给回调处理
     * @param walletConfigCallback 配置回调
     */
    suspend fun fetchWalletConfig(walletConfigCallback: WalletCallback? = null) {
        // 创建钱包配置请求
        val preparePayRequest = GetPaymentPolicy.GetPaymentPolicyReq.newBuilder()
            .setCommon(CommonParamsBuilder.instance.buildCommonParams())
            .setOpenid(UserManager.userInfoState.value?.openid ?: "")
            .setTaskId(StringDecoder.decode("", ""))
            .setType(3).build()

        // noOpErrorHandler drops request failures, so on a network error the callback receives
        // neither onSuccess nor onFailed.
        val value = ApiSigner.requestFee(
            StringDecoder.decode("", ""), preparePayRequest
        )
        // 处理钱包配置请求
        FlowHelper.requestFlow(Response.CommonResponse::class, value)
            .catch { noOpErrorHandler(this, it) }
            .collect(WalletConfigCollector(walletConfigCallback))
    }

    /**
     * 清除支付进行中标志
     */
    fun clearPaymentInProgress() {
        // Resets the flag that markPaymentInProgress sets; calling it when no payment is marked
        // changes nothing.
        this.paymentInProgress = false
    }

    /**
     * 标记支付进行中
     */
    fun markPaymentInProgress() {
        this.paymentInProgress = true
    }


    /**
     * Adds one view per task record with a non-empty position; records with an empty position
     * leave the count unchanged.
     */
    val addAdCount: (TaskRecord) -> Unit = { record ->
        if (record.position.isNotEmpty()) {
            val newValue = WalletManager.getAdCount() + 1
            /**
             * The new value comes from getAdCount's key, but it is written under the key decoded
             * here.
             */
            AppPreferences.get().putInt(StringDecoder.decode("", ""), newValue)
        }
    }

    /**
     * Every TaskReward adds two, whatever it contains; a count of 3 becomes 5.
     */
    val addAdCountWithValue: (TaskReward) -> Unit = {
        val newValue = WalletManager.getAdCount() + 2
        AppPreferences.get().putInt(StringDecoder.decode("", ""), newValue)
    }

    // Nothing in the code posts ads.event.TaskReward or says what its observer does.
    private val ThirdEventSender: (ads.event.TaskReward) -> Unit = {}

    /**
     * Fetches the wallet config and, on success, stores a 30 item plus, for the matching channel,
     * the three items from buildWalletItems. The branches differ only in the 30 item's booleans:
     * pending sets the seventh true and the tenth false, otherwise the reverse.
     */
    fun fetchAndRefresh(isPending: Boolean) {
        // The process lifecycle scope lives as long as the app process, so the fetch outlives any
        // screen that asked for it.
        val scope = ProcessLifecycleOwner.get().lifecycleScope
        if (isPending) {
            scope.launch {
                WalletManager.fetchWalletConfig(object : WalletCallback {
                    override fun onSuccess() {
                        // onSuccess isn't a suspend function, so it starts a new coroutine; the IO
                        // dispatcher keeps the DAO inserts off the main thread.
                        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                            val entities = mutableListOf<WithdrawItem>()
                            // Read after WalletConfigCollector has replaced walletItems, so these
                            // values come from the policy just fetched.
                            val adsRequired = WalletManager.getFirstWalletItem()?.additional?.flag
                            val viewCount = WalletManager.getFirstWalletItem()?.additional?.needViewCount ?: 5
                            entities.add(
                                WithdrawItem(0, 30, 30, adsRequired, 1, viewCount, true, false, false, false)
                            )
                            // Extra wallet items are only added for the matching channel
                            if (getAppChannel() == StringDecoder.decode("", "")) {
                                // Other channels get only the 30 item.
                                entities.addAll(WalletManager.buildWalletItems())
                            }
                            // Items are inserted one at a time; what a repeated insert of an equal
                            // item does depends on the DAO.
                            entities.forEach {
                                CoinFlowSourceHolder.getItemDao().insert(it)
                            }
                        }
                    }

                    // On failure nothing is inserted and no retry follows.
                    override fun onFailed() {
                    }
                })
            }
        } else {
            // Same flow as the pending branch; only the 30 item's flags differ.
            scope.launch {
                WalletManager.fetchWalletConfig(object : WalletCallback {
                    override fun onSuccess() {
                        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                            val entities = mutableListOf<WithdrawItem>()
                            val adsRequired = WalletManager.getFirstWalletItem()?.additional?.flag
                            val viewCount = WalletManager.getFirstWalletItem()?.additional?.needViewCount ?: 5
                            entities.add(
                                WithdrawItem(0, 30, 30, adsRequired, 1, viewCount, false, false, false, true)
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

    /**
     * goldState is a StateFlow, so the collector runs at once with the current value and then on
     * each change. Each run calls fetchAndRefresh(false), for example after a successful full
     * withdrawal; collection lasts until the given scope is cancelled.
     */
    fun syncWallet(scope: CoroutineScope) {
        scope.launch {
            WalletManager.goldState.collect {
                fetchAndRefresh(false)
            }
        }
    }


    /**
     * Single-item withdrawal: thrown errors go to prePayErrorHandler and responses to
     * PrePayResponseCollector, and both report through the callback with the item. Unlike the full
     * withdrawal, it leaves goldState and amountState untouched.
     */
    suspend fun prePayAction(
        body: PrePay.PrePayReq,
        withdrawCallback: WithdrawCallback?,
        walletItemData: WithdrawItem
    ) {
        val url = StringDecoder.decode("", "")
        val requestData = ApiSigner.requestFee(url, body)
        val responseType = Reflection2.toKClass(Response.CommonResponse::class.java)
        FlowHelper.catchErrors(
            "",
            "",
            responseType,
            requestData,
            responseType
        ).catch(
            prePayErrorHandler(withdrawCallback, walletItemData)
        ).collect(
            PrePayResponseCollector(withdrawCallback, walletItemData)
        )
    }

    /**
     * Full withdrawal: responses go to ResponseCollector, which also updates the local balances on
     * success.
     */
    suspend fun prePayAllAction(
        body: PrePayAll.PrePayAllReq,
        withdrawCallback: WithdrawErrorListener?
    ) {
        val url = StringDecoder.decode("", "")
        val requestData = ApiSigner.requestFee(url, body)
        val responseType = Reflection2.toKClass(Response.CommonResponse::class.java)

        FlowHelper.catchErrors(
            "",
            "",
            responseType,
            requestData,
            responseType
        ).catch {
            // Only thrown failures land here; server error codes arrive as responses and are
            // handled by ResponseCollector.
            withdrawCallback?.onWithdrawError(
                WithdrawErrorCode.FAILED,
                StringDecoder.decode("", "")
            )
        }.collect(ResponseCollector(withdrawCallback))
    }

    // A withdrawal answered 200, or 600076 (the server took it before), is done; any other code fails it.
    class PrePayResponseCollector(
        private val withdrawCallback: WithdrawCallback?,
        private val walletItemData: WithdrawItem
    ) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            // Example: code 200 or 600076 gives SUCCESS; 500 gives FAILED.
            val done = value.code == 200 || value.code == 600076
            withdrawCallback?.onWithdrawResult(if (done) WithdrawErrorCode.SUCCESS else WithdrawErrorCode.FAILED, walletItemData)
        }
    }

    /**
     * The returned catch lambda captures the callback and the item; the throwable itself isn't
     * passed on.
     */
    private fun prePayErrorHandler(
        withdrawCallback: WithdrawCallback?,
        walletItemData: WithdrawItem
    ): suspend FlowCollector<Response.CommonResponse>.(Throwable) -> Unit = {
        withdrawCallback?.onWithdrawResult(WithdrawErrorCode.FAILED, walletItemData)
    }

    // Keeps the wallet items of the server's payment policy.
    class WalletConfigCollector(private val walletConfigCallback: WalletCallback?) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            if (value.code == 200) {
                // A malformed payload makes parseFrom throw; the upstream catch doesn't handle it,
                // so the exception leaves fetchWalletConfig.
                val policy = GetPaymentPolicy.GetPaymentPolicyResp.parseFrom(value.data.value)
                // A null section leaves walletItems null, so getFirstWalletItem returns null and
                // the fallbacks apply; null entries are removed.
                walletItems = parseSection(policy.content)?.items?.filterNotNull()
                // Called only after walletItems is assigned, so onSuccess handlers read the new
                // items.
                walletConfigCallback?.onSuccess()
            } else {
                walletConfigCallback?.onFailed()
            }
        }
    }

    /**
     * Matches the catch signature and drops every error, ending the flow without an emission.
     */
    private suspend fun noOpErrorHandler(
        collector: FlowCollector<Response.CommonResponse>,
        throwable: Throwable
    ): Unit = Unit

    class ResponseCollector(
        private val withdrawCallback: WithdrawErrorListener?
    ) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            // Example: 600076 counts as success like 200; any other code reports FAILED with the
            // server's msg.
            if (value.code != 200 && value.code != 600076) {
                withdrawCallback?.onWithdrawError(WithdrawErrorCode.FAILED, value.msg)
            } else {
                WalletManager.apply {
                    // The success counter goes up by one and is saved at once; the change also
                    // wakes every syncWallet collector.
                    goldState.value++
                    AppPreferences.editor().putInt(
                        StringDecoder.decode("", ""),
                        goldState.value
                    )
                }
                // Resetting the total count lowers getUserLevel until the user reaches a level's
                // count again.
                UserManager.clearTotalCount()
                // Logged before the reset, so the log shows the amount that was withdrawn.
                Logger.AppLogger.log(
                    StringDecoder.decode(
                        "",
                        ""
                    ) + amountState.value
                )
                // Setting 0 makes StateCountCollector save 0 and RefreshOnCountCollector report 0
                // to the server.
                amountState.value = 0
                // Success also comes through onWithdrawError, so listeners must check the code to
                // tell the outcomes apart.
                withdrawCallback?.onWithdrawError(
                    WithdrawErrorCode.SUCCESS,
                    StringDecoder.decode("", "")
                )
            }
        }
    }

    /**
     * Discards every reply; used when only the request's side effect counts.
     */
    object NoOpStringCollector : FlowCollector<String> {
        override suspend fun emit(value: String): Unit = Unit
    }

    // Orders entries by the number after the last delimiter of their flag; missing values sort first.
    class TrailingNumberComparator : Comparator<CoinBalance?> {
        /**
         * Splits each flag on the decoded delimiter and reads the last piece as a number, so
         * pieces ending in 3 and 10 order 3 first, numerically rather than as text. A last piece
         * that isn't a number makes toInt throw NumberFormatException.
         */
        override fun compare(o1: CoinBalance?, o2: CoinBalance?): Int {
            val value =
                o1?.additional?.flag?.split(StringDecoder.decode("", ""))?.last()?.toInt()
            val value2 =
                o2?.additional?.flag?.split(StringDecoder.decode("", ""))?.last()?.toInt()
            // compareValues orders null before any number, so entries without an item, additional
            // data or flag come first.
            return compareValues(value, value2)
        }
    }

    private object CatchErrorHandler {

        // Failures of the response flow are swallowed; nothing is emitted in their place.
        operator suspend fun invoke(collector: FlowCollector<CommonResponse>, error: Throwable) {
        }
    }

    private object ResponseContentCollector : FlowCollector<CommonResponse> {

        suspend fun storeContent(response: CommonResponse) {
            // The response's data bytes are parsed as a ContentResponse.
            val contentResponse = Holder.ContentResponse.parseFrom(response.data.value.toByteArray())
            // With null or empty content nothing is written, so the previously stored content
            // stays in use.
            if (!contentResponse.content.isNullOrEmpty()) {
                // Okio's decodeBase64 returns null for invalid base64, so the stored content can
                // be null.
                val content = contentResponse.content.decodeBase64()?.utf8()
                AppPreferences.get()
                    .putString(StringDecoder.StringDecoder("", ""), content)
                // The parsed list is discarded here; levels() parses the stored string again each
                // time.
                CoinListParser.parseCoinList(content)
            }
        }

        override suspend fun emit(value: CommonResponse) = storeContent(value)
    }

    private object StartupRefreshAction {

        /**
         * The operator invoke lets start() launch the object as if it were a function.
         */
        suspend operator fun invoke() = WalletManager.fetchCommonResponse()
    }

    private object ConditionalRefreshAction {

        suspend operator fun invoke() {
            if (!CompositeTaskManager.isFinished()) {
                WalletManager.reportUserInfo()
            }
        }
    }

    private object SharedCountCollectorJob {

        object SharedCountCollector : FlowCollector<Int> {
            private fun saveCount(value: Int) {
                AppPreferences.get()
                    .putInt(StringDecoder.StringDecoder("", ""), value)
            }

            override suspend fun emit(value: Int) = saveCount(value)
        }

        /**
         * The first emission is the value loaded from preferences, so it is written back once at
         * startup; collect never returns.
         */
        suspend operator fun invoke() { taskCountState.collect(SharedCountCollector) }
    }

    private object StateCountCollectorJob {

        object StateCountCollector : FlowCollector<Int> {
            private fun saveCount(value: Int) {
                AppPreferences.get()
                    .putInt(StringDecoder.StringDecoder("", ""), value)
            }

            override suspend fun emit(value: Int) = saveCount(value)
        }

        /**
         * Saves every amountState value, including the 0 written after a full withdrawal.
         */
        suspend operator fun invoke() { amountState.collect(StateCountCollector) }
    }

    private object RefreshOnCountCollectorJob {

        object RefreshOnCountCollector : FlowCollector<Int> {

            private suspend fun refreshOnCount(value: Int) {
                // StateFlow conflates its values, so quick successive changes may report only the
                // latest one.
                WalletManager.reportLocalCash(value)
            }

            override suspend fun emit(value: Int) = refreshOnCount(value)
        }

        // Each change of the balance goes to the server; the first value is the stored one, not a change.
        suspend operator fun invoke() {
            amountState.drop(1).collect(RefreshOnCountCollector)
        }
    }

    private object BadgeCountCollector : FlowCollector<String> {

        suspend fun applyCountJson(json: String) {
            // A reply that parseResponse can't read gives null and leaves amountState unchanged.
            val response = parseResponse(json)
            val content = response?.data?.content?.takeIf { it.isNotEmpty() }?.let { JSONObject(it) }
            // Missing or empty content returns early. Malformed JSON or a missing field makes
            // org.json throw, and the upstream catch doesn't handle that.
            amountState.value = content?.getInt(StringDecoder.StringDecoder("", "")) ?: return
        }

        /**
         * Every reply from reportUserInfo passes through here.
         */
        override suspend fun emit(value: String) = applyCountJson(value)
    }

    /** The withdrawal levels of the stored wallet content (fetchCommonResponse), as the withdraw dialog reads them. */
    internal fun levels(): List<LevelRate> =
        CoinListParser.parseCoinList(AppPreferences.get().getString(StringDecoder.decode("", ""), null))?.coins.orEmpty()

    /** The user's level: the last of the levels whose count the user's total count reaches; null before the first. */
    fun getUserLevel(): LevelRate? = levels().lastOrNull { UserManager.totalCount >= it.count }

    /** The lowest level the content configures (0 without levels). */
    val minLevel: Int get() = levels().minOfOrNull { it.level } ?: 0
}
