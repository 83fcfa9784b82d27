/*
 * Declares what an ad object does: load, show into a container with a listener or an init block,
 * destroy, and report its type value and creation time.
 */
package ad.core

import android.app.Activity
import android.view.ViewGroup

interface FlyweightAd2 {
    /**
     * 显示广告
     * 使用初始化函数配置回调和参数
     */
    fun showWithInit(activity: Activity, parentView: ViewGroup, init: AdCallbacks.() -> Unit)

    /**
     * 显示广告
     * 使用回调接口
     */
    fun show2(activity: Activity, container: ViewGroup, listener: AdEventListener?)

    /**
     * 销毁广告
     */
    fun destroy()

    fun load()

    // 获取广告类型
    @AdTypeDef
    fun getAdType(): Int

    /**加载时间*/
    val createTime: Long
}
