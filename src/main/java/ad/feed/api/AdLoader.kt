package ad.feed.api

/**
 * 通用广告加载接口
 */
interface AdLoader {
    /**
     * 发起广告请求
     */
    fun loadAd()

    /**
     * 销毁广告资源
     */
    fun destroy()
}
