/*
 * Keeps the current VIP response in a state flow that is seeded from bytes saved in preferences.
 * fetchVipInfo requests the response from the server on the process lifecycle scope, then saves
 * and publishes it. activateVip builds a response locally, saves it with a timestamp and publishes
 * it. That timestamp lets a local activation win over server replies that arrive within five
 * minutes. Expiry values are held in seconds, so readers compare them against a seconds clock.
 */
package ads

import androidx.core.app.proto.Response
import androidx.core.app.proto.UserVipInfo
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.FlowHelper
import app.base.LifecycleScopeHelper
import app.battery.json.ApiSigner
import app.battery.json.CommonParamsBuilder
import app.device.addHours
import app.device.addYears
import app.log.Logger
import app.prefs.AppPreferences
import app.util2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object VipManager {
    const val REFRESH_INTERVAL_MS = 5 * 60 * 1000
    const val DEFAULT_USER_TYPE = 4
    const val TYPE_DAILY = 1
    const val TYPE_MONTHLY = 2
    const val TYPE_LONG_TERM = 3

    @JvmStatic
    fun isEnabled() = true

    @JvmField
    val VIP_INFO_KEY = StringDecoder.decode("", "")
    @JvmField
    val LAST_UPDATE_KEY = StringDecoder.decode("", "")
    /**
     * Created on first access, so preferences are read only then. With no saved entry the flow
     * starts null, which isVip treats as not VIP.
     */
    private val vipStateLazy = lazy {
        MutableStateFlow<UserVipInfo.UserVipInfoResp?>(
            if (AppPreferences.store.contains(StringDecoder.decode("", "")))
                UserVipInfo.UserVipInfoResp.parseFrom(
                    AppPreferences.store.getBytes(StringDecoder.decode("", ""), ByteArray(0))
                ) else null
        )
    }

    /**
     * Seconds, or 0 when no response is held.
     */
    fun getExpireTime(): Long = vipState.value?.expireTime ?: 0L
    /**
     * Falls back to 4, a type that isVip rejects.
     */
    fun getUserType(): Int = vipState.value?.userType ?: DEFAULT_USER_TYPE

    val vipState: MutableStateFlow<UserVipInfo.UserVipInfoResp?> get() = vipStateLazy.value

    fun fetchVipInfo(onUpdated: (UserVipInfo.UserVipInfoResp) -> Unit = {}) {
        val owner = ProcessLifecycleOwner.get()
        LifecycleScopeHelper.getScope("", "", owner, owner).launch {
            val requestData = ApiSigner.requestFeeWithHeaders(
                StringDecoder.decode("", ""),
                UserVipInfo.UserVipInfoReq.newBuilder().setCommon(
                    CommonParamsBuilder.buildCommonParams()).build()
            )
            // The empty catch swallows request errors, leaving the stored state unchanged and
            // onUpdated uncalled.
            FlowHelper.catchErrors(
                "","",
                Response.CommonResponse::class,
                requestData, Response.CommonResponse::class
            )
                .catch { }
                .collect {
                    val vip = UserVipInfo.UserVipInfoResp.parseFrom(it.data.value)
                    // This is 0 when no activation was ever saved, so the gate passes. An
                    // activation 120000 ms ago is under 300000, so the server response is neither
                    // saved nor published.
                    val lastUpdate = AppPreferences.store.getLong(StringDecoder.decode("", ""), 0L)
                    // A recent local activation is not overwritten by the server state
                    if (System.currentTimeMillis() - lastUpdate > REFRESH_INTERVAL_MS) {
                        Logger.d(StringDecoder.decode("", "") + vip)
                        AppPreferences.store.putBytes(StringDecoder.decode("", ""), it.data.value.toByteArray())
                        vipState.value = vip
                    }
                    Logger.d(StringDecoder.decode("", "") + vip)
                    // Runs for every parsed response, including ones the gate kept out of the
                    // state.
                    onUpdated(vip)
                }
        }
    }

    fun activateVip(vipType: Int): Long {
        // Expiry is computed in milliseconds. Unknown types give 0, which lies at or before any
        // positive server time.
        val expireTime = when (vipType) {
            TYPE_DAILY -> System.currentTimeMillis().addHours(24)
            TYPE_MONTHLY -> System.currentTimeMillis().addYears(1)
            TYPE_LONG_TERM -> System.currentTimeMillis().addYears(10)
            else -> 0L
        }
        // Stored in seconds to match isVip, so 1700000000000 ms becomes 1700000000.
        UserVipInfo.UserVipInfoResp.newBuilder()
            .setUserType(vipType)
            .setExpireTime(expireTime / 1000)
            .build()
            .let { vip ->
                AppPreferences.store.putBytes(VIP_INFO_KEY, vip.toByteArray())
                // This timestamp starts the window in which fetchVipInfo keeps this activation
                // over server replies.
                AppPreferences.store.putLong(LAST_UPDATE_KEY, System.currentTimeMillis())
                vipState.value = vip
            }
        // Returns milliseconds, unlike the seconds stored.
        return expireTime
    }
}
