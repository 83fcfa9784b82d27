/*
 * Pages Baidu CPU native feed content through a lazily built NativeCPUManager and hands each page
 * to one AdLoadCallback. loadAd2 advances pageIndex and marks a request as loading. The SDK then
 * answers through this object's listener methods: onAdLoaded and onAdError set the state back to
 * idle, and an error also steps the page back. Pages that arrive while no callback is set are
 * cached and replayed by setLoadCallback. The other listener events are only logged.
 */
package app.cpu.feed

import ad.feed.api.AdLoadCallback
import adplatform.config.AppRuntime
import ads.baidu.BaiduAdProvider
import app.util2.StringDecoder
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import app.log.Logger

/**
 * 百度CPU原生广告流管理类
 */
class CpuFeedAdManager  : NativeCPUManager.CPUAdListener {
    constructor()

    /**
     * 请求下一页广告，请求进行中时不处理
     *
     * @param isShowAd 透传给 NativeCPUManager.loadAd 的第三个参数
     */
    fun loadAd2(isShowAd: Boolean) {
        // Only one request runs at a time. Calls made while loading are just logged, until
        // onAdLoaded or onAdError resets the state.
        if (sLoadState == stateIdle) {
            // The page number is raised before the request, so the first call asks for page 1
            // because pageIndex starts at 0.
            pageIndex++
            Logger.AppLogger.debug(StringDecoder.decode("", "") + pageIndex)
            sLoadState = stateLoading
            // The first access to cpuManager runs the lazy block that creates and configures the
            // manager.
            cpuManager.loadAd(pageIndex, placementId,isShowAd)
        } else {
            Logger.AppLogger.info(StringDecoder.decode("", "") + pageIndex)
        }
    }

    /**
     * 设置广告回调监听，已缓存的广告会立即回调
     * @param feedLoadCallback
     */
    fun setLoadCallback(feedLoadCallback : AdLoadCallback<IBasicCPUData>?){
        // cachedItems is not cleared here, so every later non-null callback set here receives the
        // same accumulated list again.
        if (feedLoadCallback != null && cachedItems.size > 0) {
            feedLoadCallback.onSuccess(cachedItems)
        }
        loadCallback = feedLoadCallback
    }
    /**
     * 当广告请求错误时，通过本接口返回错误信息
     *
     * @param errMsg       错误信息
     * @param errorCode    错误码
     */
    override fun onAdError(errMsg: String?, errorCode: Int) {
        Logger.AppLogger.info(StringDecoder.decode("", "") + errorCode + StringDecoder.decode("", "") + errMsg)
        // A failed page is rolled back so the next loadAd2 asks for it again. For example, if page
        // 3 fails, pageIndex becomes 2 and the retry requests 3. The guard keeps pageIndex from
        // going below 0.
        if (pageIndex > 0) {
            pageIndex--
        }
        sLoadState = stateIdle
        val cb = loadCallback
        cb?.onError(errorCode, errMsg)
    }

    /**
     * 广告加载完成，在本接口返回广告数据
     *
     * @param ads 返回的广告list
     */
    override fun onAdLoaded(ads: List<IBasicCPUData>?) {
        Logger.AppLogger.info(StringDecoder.decode("", "") + pageIndex)
        // The state is reset before delivery, so the callback can call loadAd2 straight away for
        // the next page.
        sLoadState = stateIdle
        if (ads != null) {
            val cb = loadCallback
            if (cb == null) {
                // With no callback set, batches pile up across pages until setLoadCallback hands
                // them over.
                cachedItems.addAll(ads)
            } else {
                cb.onSuccess(ads)
            }
        } else {
            val cb = loadCallback
            // A null list is reported as error 10001, and pageIndex is not rolled back, unlike in
            // onAdError.
            cb?.onError(10001, StringDecoder.decode("", ""))
        }
    }

    override fun onVideoDownloadSuccess() {
        Logger.AppLogger.debug(StringDecoder.decode("", ""))
    }

    override fun onVideoDownloadFailed() {
        Logger.AppLogger.error(StringDecoder.decode("", ""))
    }

    override fun onLpCustomEventCallBack(
        map: HashMap<String, Any>?,
        listener: NativeCPUManager.DataPostBackListener?
    ) {
        Logger.AppLogger.debug(StringDecoder.decode("", "") + map)
    }

    override fun onExitLp() {
        Logger.AppLogger.debug(StringDecoder.decode("", ""))
    }

    override fun onDisLikeAdClick(position: Int, reason: String?) {
        Logger.AppLogger.debug(StringDecoder.decode("", "") + position + StringDecoder.decode("", "") + reason)
    }

    private var loadCallback : AdLoadCallback<IBasicCPUData>? = null
    /**
     * 空闲，可发起请求
     */
    private val stateIdle = 0
    /**
     * 广告拉取中
     */
    private val stateLoading = 1
    private var sLoadState = stateIdle
    /**
     * It can be read publicly, but it changes only in loadAd2 and onAdError.
     */
    var pageIndex = 0
        private set
    private val placementId = 1022
    // 请求超时时间，7秒
    private val requestTimeoutMillis = 7 * 1000
    private var cachedItems: MutableList<IBasicCPUData> = ArrayList()
    private val cpuManagerLazy = lazy {
        val cpuManager = NativeCPUManager(AppRuntime.context, BaiduAdProvider.appId, this@CpuFeedAdManager)
        val builder = CPUAdRequest.Builder()
        builder.setDownloadAppConfirmPolicy(2)
        builder.setCustomUserId(AppRuntime.config.userInfo.userId)
        // This first build carries the user id and download policy.
        cpuManager.setRequestParameter(builder.build())
        cpuManager.setRequestTimeoutMillis(requestTimeoutMillis)

        // 设置落地页样式
        builder.setLpDarkMode(false)
        builder.setLpFontSize(CpuLpFontSize.REGULAR)
        // The landing-page options were added to the same builder, so this rebuild replaces the
        // request parameter with one holding every setting.
        cpuManager.setRequestParameter(builder.build())
        cpuManager
    }
    val cpuManager : NativeCPUManager by cpuManagerLazy
    companion object {
        /**
         * 未拉到广告
         */
        const val ERROR_NO_DATA = 1001

        /**
         * 广告加载失败
         */
        const val ERROR_LOAD_FAILED = 1002

        /**
         * 广告加载被取消
         */
        const val ERROR_CANCELLED = 1003
    }
}
