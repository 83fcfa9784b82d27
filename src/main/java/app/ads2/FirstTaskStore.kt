/*
 * Keeps new-user task state in app preferences and reports whether that task is still pending.
 * isFirstTaskPending combines two stored booleans: the novice flag and the task flag. Both read as
 * true until something writes them. checkDialogShow returns at once and saves the novice flag
 * later from a background coroutine, but only on a response code of 200, and it ignores request
 * errors. The object also stores a request counter checked against a limit, and a single ad reward
 * record that only the first reportAd call writes.
 */
package app.ads2

import app.prefs.AppPreferences
import ads.event.AdEvent
import androidx.core.app.proto.FirstTask
import androidx.core.app.proto.Response
import app.base.FlowHelper
import app.battery.json.ApiSigner
import app.battery.json.CommonParamsBuilder
import app.util2.StringDecoder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * 新人任务状态管理类
 *
 * 该类负责管理新人任务的状态信息，包括：
 * - 本地存储的新人任务状态
 * - 服务器返回的新人任务状态
 * - 请求计数
 */
object FirstTaskStore {
    /** 新人状态值 */
    var serverNoviceValue: Int? = null
    /** 状态标志 */
    var statusFlag: Boolean = false

    /** 首次任务完成标志的键名 */
    private val firstTaskDoneKey = StringDecoder.decode("", "")

    /** 新人状态标志的键名 */
    private val noviceFlagKey = StringDecoder.decode("", "")

    /** 请求计数的键名 */
    private val requestCountKey = StringDecoder.decode("", "")

    /** 广告事件对象 */
    var config: AdEvent? = null

    /**
     * 读取已保存的广告记录
     * @return 解析后的广告记录
     */
    fun getAdReward(): AdReward? {
        // When nothing is stored under this key, fromJson receives the empty default.
        val savedData = AppPreferences.instance().getString(
            StringDecoder.decode("", ""), ""
        )
        return fromJson(savedData)
    }

    /**
     * 保存广告记录
     * 如果尚未保存过记录，则创建并保存新的记录
     */
    @Throws(JSONException::class)
    fun reportAd(
        uuid: String, slotId: Int, platformId: Int, adId: String, price: Int
    ) {
        // 如果记录不存在，则创建新的AdReward对象并保存
        if (!AppPreferences.instance().contains(StringDecoder.decode("", ""))) {
            // Only the first call writes; later calls find the key present and keep the old
            // record, even with different values, while toJson may throw JSONException to the
            // caller.
            val newRecord = AdReward(uuid, slotId, platformId, adId, price)
            AppPreferences.instance().putString(
                StringDecoder.decode(
                    "", ""
                ), newRecord.toJson().toString()
            )
        }
    }

    /** 获取保存的请求计数 */
    fun getRequestCount(): Int {
        // Defaults to 0 when no count has been saved.
        return AppPreferences.instance().getInt(requestCountKey, 0)
    }

    /** 请求计数是否超过2500 */
    fun isRequestCountOverLimit(): Boolean {
        // The check is strictly greater: a saved count of 2500 gives false and 2501 gives true.
        return getRequestCount() > 2500
    }

    /** 保存请求计数 */
    fun saveRequestCount(value: Int) {
        AppPreferences.instance().putInt(requestCountKey, value)
    }

    /**
     * 标记首次任务已完成
     */
    fun finishedFirstTask() {
        // Writing false makes getFlag return false, so isFirstTaskPending stays false from then
        // on.
        AppPreferences.instance().putBoolean(firstTaskDoneKey, false)
    }

    /** 检查是否为新人 */
    fun checkNoobie(): Boolean {
        // Reads true until checkDialogShow has saved a status from a successful response.
        return AppPreferences.instance().getBoolean(noviceFlagKey, true)
    }

    /** 是否为新人且首次任务未完成 */
    fun isFirstTaskPending(): Boolean {
        // Both flags default to true, so a user with nothing stored counts as pending.
        return checkNoobie() && getFlag()
    }

    /**
     * 生成由指定数量的'0'组成的字符串
     * @param length '0'的个数
     * @return 对应的字符串，length小于1时为空字符串
     */
    fun zerosOf(length: Int): String = decodeStrByValue(length)

    /**
     * Reads preferences on each call, exactly as getAdReward does.
     */
    fun loadAdRecord(): AdReward? = getAdReward()

    fun decodeStrByValue(length: Int): String {
        val builder = StringBuilder()
        // The range 1..length is empty when length is below 1, so 0 or -2 gives "" and 3 gives
        // "000".
        for (i in 1..length) {
            builder.append('0')
        }
        return builder.toString()
    }

    /**
     * 保存新人状态到本地存储
     * @param serverNoviceValue 状态值，1表示新人，其他值表示非新人
     */
    private fun saveNoviceStatus(serverNoviceValue: Int) {
        // Only the exact status 1 marks a novice; 0, 2 or any other value stores false.
        AppPreferences.instance().putBoolean(noviceFlagKey, serverNoviceValue == 1)
    }

    /**
     * 设置状态标志
     */
    fun onRewardVideoAdError() {
        // statusFlag lives only in memory, starts false on each process start and is reset by
        // clearStatusFlag.
        statusFlag = true
    }

    /** 清除状态标志 */
    fun clearStatusFlag() {
        statusFlag = false
    }

    /**
     * 请求服务器的新人任务状态，并保存返回的状态
     */
    fun checkDialogShow() {
        // 构建新人任务状态请求
        val request = FirstTask.GetFirstTaskStatusReq.newBuilder().setCommon(
            CommonParamsBuilder.buildCommonParams()
        ).build()

        // 在后台协程中执行网络请求
        GlobalScope.launch {
            // 使用签名器发送请求
            val requestData = ApiSigner.requestFee(
                StringDecoder.decode("", ""), request
            )

            // 处理响应结果
            FlowHelper.catchErrors(
                "", "", Response.CommonResponse::class, requestData, Response.CommonResponse::class
            ).catch {
                // 忽略请求错误
            }.collect { value ->
                // 如果响应成功
                if (value.code == 200) {
                    // 解析响应数据
                    val data = FirstTask.GetFirstTaskStatusResp.parseFrom(
                        value.data.value.toByteArray()
                    )

                    // 保存服务器返回的状态
                    saveNoviceStatus(data.status)
                }
            }
        }
    }

    /**
     * 获取新人任务状态标志
     * @return true: 首次任务未完成, false: 首次任务已完成
     */
    fun getFlag(): Boolean {
        // Defaults to true, so the task reads as unfinished until finishedFirstTask writes false.
        return AppPreferences.instance().getBoolean(firstTaskDoneKey, true)
    }
}
