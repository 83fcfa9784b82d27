/*
 * Keeps the app user's state (login flag, cached user info, launch-day and total counters, ECPM
 * value and level) in preferences and mirrors the login, level and user-info values into
 * StateFlows that other code reads. Each network operation builds a protobuf request with common
 * params, signs it through ApiSigner and posts it via FlowHelper; a matching collector acts only
 * on a response code of 200 and updates preferences and flows. A successful login sets
 * loggedInState to true, and the collector started in init reacts by fetching user info. That user
 * info supplies the openid for the ECPM-level and marketing-risk requests. Until it is loaded,
 * reportMarketingRisk sends nothing and the other two requests send an empty openid.
 */
package ads

import ad.listener.EventTracker
import ad.loader.AdManager.AdPlacement
import androidx.core.app.proto.El
import androidx.core.app.proto.El.GetEcpmLevelReq
import androidx.core.app.proto.GetMarketingRisk
import app.ads.AdSettings
import androidx.core.app.proto.GetMarketingRisk.GetMarketingReq
import androidx.core.app.proto.GetUinfo.GetUserInfoReq
import androidx.core.app.proto.GetUinfo.GetUserInfoResp
import androidx.core.app.proto.Load.LoadReq
import androidx.core.app.proto.Load.LoadResp
import androidx.core.app.proto.Response
import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.UserLogin.UserLoginReq
import app.base.FlowHelper
import app.base.Reflection2
import app.battery.json.ApiSigner
import app.battery.json.CommonParamsBuilder
import app.device.truncateToHour
import app.log.AppLogger
import app.log.Logger
import app.prefs.AppPreferences
import app.progress.submitLog
import app.util2.StringDecoder
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 用户管理单例object类，负责应用内用户状态管理
 * 功能包括：
 * 1. 登录状态管理
 * 2. 用户信息获取和存储
 * 3. 启动天数统计
 * 4. ECPM价值上报与等级计算
 */
object UserManager {
    /** The manager itself, as AccountActivity and the coin dialogs reach it. */
    @JvmStatic
    val instance get() = this

    // 启动天数键名
    private val dayCountKey = StringDecoder.decode("", "")
    
    // 总计数键名
    private val totalCountKey = StringDecoder.decode("", "")
    
    // 重置时清除的标志键名
    private val dailyFlagKey = StringDecoder.decode("", "")
    
    // 用户信息缓存键名
    private val userInfoCacheKey = StringDecoder.decode("", "")
    
    // 上次检查时间键名
    private val lastCheckTimeKey = StringDecoder.decode("", "")
    
    // ECPM价值键名
    private val ecpmValueKey = StringDecoder.decode("", "")
    
    // ECPM等级键名
    private val ecpmLevelKey = StringDecoder.decode("", "")
    
    // ECPM上报状态键名
    private val ecpmReportedKey = StringDecoder.decode("", "")
    
    // 登录状态StateFlow
    val loggedInState = MutableStateFlow(AppPreferences.prefs.getBoolean(StringDecoder.decode("", ""), false))
    
    // ECPM等级StateFlow
    val ecpmLevelState = MutableStateFlow(AppPreferences.prefs.getInt(StringDecoder.decode("", ""), 0))
    
    // 用户信息StateFlow
    val userInfoState = MutableStateFlow<GetUserInfoResp?>(AppPreferences.prefs.getBytes(StringDecoder.decode("", ""), null)?.let {
        // Runs when the object is first touched: with no stored bytes the flow starts as null,
        // otherwise the cached bytes are parsed into a user-info message.
        GetUserInfoResp.parseFrom(it)
    })

    /**
     * 初始化方法，设置登录状态监听
     */
    init {
        // The collection never ends, so the collector stays active for the life of the process.
        GlobalScope.launch {
            // A StateFlow hands its current value to a new collector at once, so a login flag
            // already stored as true triggers a user-info fetch at startup. Setting the flow to a
            // value equal to the current one emits nothing.
            loggedInState.collect(LoginStateCollector)
        }
    }
    
    /**
     * 获取上次检查时间
     */
    val lastCheckTime get() = AppPreferences.prefs.getLong(lastCheckTimeKey, 0)
    
    /**
     * 判断用户是否已登录
     * @return 是否已登录
     */
    val isLoggedIn get() = loggedInState.value
    
    /**
     * 获取总计数
     */
    val totalCount get() = AppPreferences.prefs.getInt(totalCountKey, 0)
    
    /**
     * 获取启动天数
     */
    val dayCount get() = AppPreferences.prefs.getInt(dayCountKey, 0)
    
    /**
     * 获取ECPM价值
     */
    val ecpmValue get() = AppPreferences.prefs.getInt(ecpmValueKey, 0)
    
    /**
     * 获取ECPM等级
     */
    val ecpmLevel get() = ecpmLevelState.value
    
    /**
     * 获取用户信息
     */
    val userInfo get() = userInfoState.value

    /**
     * 记录启动天数
     * 如果检测到日期变化，则增加天数
     */
    fun recordDailyLaunch() {
        // Both timestamps are cut to the hour, so a day is counted only when 24 whole hours
        // separate them. For example, a check at 10:00 followed by one at 09:00 the next day gives
        // 23 hours, which divides to 0 and adds nothing.
        val current = System.currentTimeMillis().truncateToHour()
        val last = lastCheckTime
        // A zero timestamp means no launch has been recorded yet, so the count starts at 1 rather
        // than being incremented.
        if (last == 0L) {
            AppPreferences.prefs.putInt(dayCountKey, 1)
            AppPreferences.prefs.putLong(lastCheckTimeKey, current)
        } else if ((current - Date(last).time) / 86400000 > 0) {
            AppPreferences.prefs.putInt(dayCountKey, dayCount + 1)
            // The timestamp moves forward only when a day was counted, so the next comparison is
            // made against the last counted launch.
            AppPreferences.prefs.putLong(lastCheckTimeKey, current)
        }
    }
    
    /**
     * 重置用户状态
     * 清除标志和用户信息缓存
     */
    fun resetUserState() {
        // Only the preference copy of the user info is removed here. userInfoState keeps its
        // in-memory value until the next fetch or process restart.
        AppPreferences.prefs.putBoolean(dailyFlagKey, false)
        AppPreferences.prefs.remove(userInfoCacheKey)
    }
    
    /**
     * 清除总计数
     */
    fun clearTotalCount() = AppPreferences.prefs.remove(totalCountKey)
    
    /**
     * 清除用户信息缓存
     */
    fun clearUserInfoCache() = AppPreferences.prefs.remove(userInfoCacheKey)
    
    /**
     * 增加总计数
     */
    fun incrementTotalCount() = AppPreferences.prefs.putInt(totalCountKey, totalCount + 1)
    
    /**
     * 上报ECPM价值（仅首次）
     * @param ecpm ECPM价值
     */
    fun reportEcpm(ecpm: Int) {
        // The flag is set before the request is launched, so every later call skips the report,
        // even if this request fails.
        if (!AppPreferences.prefs.getBoolean(ecpmReportedKey, false)) {
            AppPreferences.prefs.putBoolean(ecpmReportedKey, true)
            AppPreferences.prefs.putInt(ecpmValueKey, ecpm)
            GlobalScope.launch(Dispatchers.IO) {
                // Runs on the IO dispatcher. Its response can set the login flag through
                // LoadResponseCollector.
                LoadAction(ecpm).execute()
            }
        }
    }
    
    /**
     * 用户登录
     * @param scope 协程作用域
     * @param platform 平台类型
     * @param code 登录凭证
     * @param loginCallback 登录回调
     */
    fun login(
        scope: CoroutineScope,
        platform: Int,
        code: String,
        loginCallback: DialogCallbacks? = null
    ) {
        val req = UserLoginReq.newBuilder()
            .setCommon(CommonParamsBuilder.instance.buildCommonParams())
            .setPlatform(platform)
            .setCode(code).build()
        // Both success and failure are reported through the callback from LoginResponseCollector.
        // An exception in the flow calls onConfirm, the same as a non-200 code.
        scope.launch { LoginAction(req, loginCallback).execute() }
    }
    
    /**
     * 上报市场风险
     * 获取用户OpenID并上报市场风险
     */
    fun reportMarketingRisk() {
        // Without loaded user info, or with a null openid, no request is sent.
        userInfoState.value?.openid?.let {
            val req = GetMarketingReq.newBuilder()
                .setCommon(CommonParamsBuilder.instance.buildCommonParams())
                .setOpenid(it).build()
            // On a 200 reply the collector only sets AdSettings.risk; failures are logged and
            // nothing else changes.
            GlobalScope.launch { MarketingRiskFetcher().fetch(req) }
        }
    }
    
    /**
     * 获取ECPM等级
     * @param price ECPM值
     * @param local 是否使用本地计算
     * @param onResult 回调函数
     */
    fun getEcpmLevel(price: Int, local: Boolean = false, onResult: (Int) -> Unit) {
        AppLogger.log(StringDecoder.decode("", "") + price)
        
        // This start event is reported for both paths; the local path reports a second one below.
        EventTracker.instance.reportStart(StringDecoder.decode("", ""))
        
        if (local) {
            EventTracker.instance.reportStart(StringDecoder.decode("", ""))
            
            // 将价值转换为万级
            val adPr = price / 10000
            
            // 根据价值设置等级
            val level = when {
                adPr < 300 -> 1   // 低价值
                adPr < 800 -> 2   // 中等价值
                adPr < 1500 -> 3  // 高价值
                else -> 4         // 超高价值
            }
            
            // 保存等级并通知回调
            AppPreferences.prefs.putInt(ecpmLevelKey, level)
            ecpmLevelState.value = level
            AppLogger.log(StringDecoder.decode("", "") + level)
            
            // Only the local path triggers the marketing-risk report; the server path does not.
            reportMarketingRisk()
            // Here the callback runs synchronously on the caller's thread. In the server path it
            // runs later, and only on a 200 reply.
            onResult(level)
        } else {
            // 构建请求
            val req = GetEcpmLevelReq.newBuilder()
                .setCommon(CommonParamsBuilder.instance.buildCommonParams())
                .setOpenid(userInfoState.value?.openid.orEmpty())
                .setPr(price)
                .build()
                
            // 发送请求
            GlobalScope.launch { EcpmLevelFetcher().fetch(req, onResult) }
        }
    }
    
    /**
     * 获取用户信息
     * @param scope 协程作用域
     * @param userInfoCallback 回调函数
     */
    fun fetchUserInfo(
        scope: CoroutineScope,
        userInfoCallback: UserInfoCallback? = null
    ) {
        AppLogger.log(StringDecoder.decode("", ""))
        
        // 构建请求
        val req = GetUserInfoReq.newBuilder()
            .setCommon(CommonParamsBuilder.instance.buildCommonParams())
            .setOpenid(userInfoState.value?.openid.orEmpty())
            .build()
            
        // 发送请求
        scope.launch { UserInfoFetcher(req, userInfoCallback).execute() }
    }
    
    /**
     * 登录状态收集器
     * 监听登录状态变化，登录后获取用户信息
     */
    private object LoginStateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            AppLogger.log(StringDecoder.decode("", "") + value)
            // A false value, such as a logout or a failed load, triggers nothing.
            if (value) {
                // 已登录，获取用户信息
                fetchUserInfo(GlobalScope)
            }
        }
    }

    object LoadResponseCollector : FlowCollector<CommonResponse> {
        /**
         * Handles the reply to the ECPM load report sent by reportEcpm.
         */
        override suspend fun emit(value: CommonResponse) = handleLoadResponse(value)

        private suspend fun handleLoadResponse(response: CommonResponse) {
            if (response.code == 200) {
                AppPreferences.get().putBoolean(StringDecoder.getStringKey("", ""), true)
                val body = LoadResp.parseFrom(response.data.value.toByteArray())
                AppLogger.log(StringDecoder.getStringKey("", "") + body)
                
                // The server's logined field is 1 for logged in; any other value sets the flag to
                // false. A change to true makes LoginStateCollector fetch user info.
                loggedInState.value = (body.logined == 1)
            } else {
                AppLogger.log(StringDecoder.getStringKey("", ""))
                // Failure codes leave loggedInState unchanged and only write the preference flag
                // as false.
                AppPreferences.get().putBoolean(StringDecoder.getStringKey("", ""), false)
            }
        }
    }

    class LoadAction(private val ecpm: Int) {
        suspend fun execute() {
            val body = LoadReq.newBuilder().setCommon(CommonParamsBuilder.buildCommonParams()).setEcpm(ecpm).build()
            val signedRequest = ApiSigner.requestFee(StringDecoder.getStringKey("", ""), body)
            val responseType = Reflection2.kClass(CommonResponse::class.java)
            
            // A thrown error is caught and only records a false flag. The collector does not run
            // for it.
            FlowHelper.postRequest("", "", responseType, signedRequest, responseType)
                .catch { AppPreferences.get().putBoolean(StringDecoder.getStringKey("", ""), false) }
                .collect(LoadResponseCollector)
        }
    }

    class LoginResponseCollector(
        private val loginCallback: DialogCallbacks?
    ) : FlowCollector<CommonResponse> {
        override suspend fun emit(value: CommonResponse) = handleLoginResponse(value)

        private suspend fun handleLoginResponse(response: CommonResponse) {
            if (response.code == 200) {
                submitLog(StringDecoder.getStringKey("", ""))
                AppPreferences.get().putBoolean(StringDecoder.getStringKey("", ""), true)
                
                loggedInState.value = true
                // onSkip is the success path and onConfirm is the failure path, as the two
                // branches show.
                loginCallback?.onSkip()
            } else {
                submitLog(StringDecoder.getStringKey("", "") + response.code)
                loginCallback?.onConfirm()
            }
        }
    }

    class LoginAction(
        private val body: UserLoginReq,
        private val loginCallback: DialogCallbacks?
    ) {
        suspend fun execute() {
            val signedRequest = ApiSigner.requestFee(StringDecoder.getStringKey("", ""), body)
            val responseType = Reflection2.kClass(CommonResponse::class.java)
            // Any exception from the request or the collector reaches catch and is reported as
            // onConfirm.
            FlowHelper.postRequest("", "", responseType, signedRequest, responseType)
                .catch { loginCallback?.onConfirm() }
                .collect(LoginResponseCollector(loginCallback))
        }
    }

    // Error handler for a response flow that ignores every failure.
    val emptyErrorHandler: suspend FlowCollector<CommonResponse>.(Throwable) -> Unit = {
    }

    class MarketingRiskFetcher {
        suspend fun fetch(body: GetMarketingRisk.GetMarketingReq) {
            val url = StringDecoder.decode("", "")
            val requestBody = ApiSigner.requestFee(url, body)
            val responseType = Reflection2.of(Response.CommonResponse::class.java)
            FlowHelper.catchErrors("", "", responseType, requestBody, responseType)
                .catch { e: Throwable -> Logger.AppLogger.logError(StringDecoder.decode("", "") + e) }
                .collect(MarketingRiskCollector)
        }

        object MarketingRiskCollector : FlowCollector<Response.CommonResponse> {
            override suspend fun emit(value: Response.CommonResponse) {
                if (value.code == 200) {
                    // Only the risk field is kept. A non-200 code is ignored without logging.
                    AdSettings.risk = GetMarketingRisk.GetMarketingResp.parseFrom(value.data.value.toByteArray()).risk
                }
            }
        }
    }

    class EcpmLevelFetcher {
        suspend fun fetch(body: El.GetEcpmLevelReq, onResult: (Int) -> Unit) {
            val url = StringDecoder.decode("", "")
            val requestBody = ApiSigner.requestFee(url, body)
            val responseType = Reflection2.of(Response.CommonResponse::class.java)
            // Errors are logged and onResult is not called, so a caller waiting on the callback
            // gets no answer in that case.
            FlowHelper.catchErrors("", "", responseType, requestBody, responseType)
                .catch { e: Throwable -> Logger.AppLogger.logError(StringDecoder.decode("", "") + e) }
                .collect(EcpmLevelCollector(onResult))
        }

        class EcpmLevelCollector(private val onResult: (Int) -> Unit) :
            FlowCollector<Response.CommonResponse> {
            override suspend fun emit(value: Response.CommonResponse) {
                if (value.code == 200) {
                    EventTracker.reportEvent(StringDecoder.decode("", ""))
                    val resp = El.GetEcpmLevelResp.parseFrom(value.data.value.toByteArray())
                    // The level is kept in preferences so that it survives a restart, and it is
                    // pushed into ecpmLevelState for live readers.
                    AppPreferences.getInstance()
                        .putInt(StringDecoder.decode("", ""), resp.level)
                    UserManager.ecpmLevelState.value = resp.level
                    Logger.AppLogger.logInfo(StringDecoder.decode("", "") + resp.level)
                    // Ad placements are refreshed after the new level is stored, so the refresh
                    // reads the updated value.
                    AdPlacement.getInstance().refresh()
                    onResult(resp.level)
                } else {
                    // A non-200 reply only logs the message; the stored level and the callback are
                    // left as they are.
                    Logger.AppLogger.logWarning(StringDecoder.decode("", "") + value.msg)
                }
            }
        }
    }

    class UserInfoErrorHandler(private val userInfoCallback: UserInfoCallback?) {
        suspend operator fun invoke(collector: FlowCollector<Response.CommonResponse>, e: Throwable) {
            // An exception is reported as onLoading, the same call a non-200 reply gets, so the
            // callback cannot tell the two apart.
            userInfoCallback?.onLoading()
        }
    }

    class UserInfoFetcher(
        private val body: GetUserInfoReq,
        private val userInfoCallback: UserInfoCallback?
    ) {
        suspend fun execute() {
            val signedRequest = ApiSigner.requestFee(StringDecoder.decode("", ""), body)
            val responseType = Reflection2.of(Response.CommonResponse::class.java)
            FlowHelper.catchErrors("", "", responseType, signedRequest, responseType)
                .catch { UserInfoErrorHandler(userInfoCallback)(this, it) }
                .collect(UserInfoCollector(userInfoCallback))
        }
    }

    // Keeps the user info the server answers; a failure code counts as not loaded.
    class UserInfoCollector(private val userInfoCallback: UserInfoCallback?) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            if (value.code == 200) {
                // The cache holds the re-serialized message, and the init-time parse reads that
                // same form back.
                val info = GetUserInfoResp.parseFrom(value.data.value)
                AppPreferences.prefs.putBytes(userInfoCacheKey, info.toByteArray())
                userInfoState.value = info
                // The callback runs only after both the cache and the flow are updated, so it sees
                // the same value they hold.
                userInfoCallback?.onUserInfoLoaded(info)
            } else {
                userInfoCallback?.onLoading()
            }
        }
    }
}
