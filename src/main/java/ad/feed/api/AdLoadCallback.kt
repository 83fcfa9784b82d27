/*
 * Callback that delivers a list of loaded items, or an error code and message.
 */
package ad.feed.api

/**
 * 广告加载回调接口
 */
interface AdLoadCallback<T> {
    fun onSuccess(dataList: List<T>)
    fun onError(errorCode: Int, message: String?)
}
