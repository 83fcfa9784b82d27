package app.ads3

import ads.UserManager
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import app.base.FlowHelper
import app.base.Reflection2
import app.battery.json.ApiSigner
import app.log.Logger
import app.prefs.AppPreferences
import app.util2.StringDecoder
import kotlin.comparisons.compareValues
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

object WalletManager {

    suspend fun prePayAction(
        body: PrePay.PrePayReq,
        withdrawCallback: WithdrawCallback,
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
            withdrawCallback?.onWithdrawError(
                WithdrawErrorCode.FAILED,
                StringDecoder.decode("", "")
            )
        }.collect(ResponseCollector(withdrawCallback))
    }

    private suspend fun noOpErrorHandler(
        collector: FlowCollector<Response.CommonResponse>,
        throwable: Throwable
    ): Unit = Unit

    class ResponseCollector(
        private val withdrawCallback: WithdrawErrorListener?
    ) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            if (value.code != 200 && value.code != 600076) {
                withdrawCallback?.onWithdrawError(WithdrawErrorCode.FAILED, value.msg)
            } else {
                WalletManager.apply {
                    goldState.value++
                    AppPreferences.editor().putInt(
                        StringDecoder.decode("", ""),
                        goldState.value
                    )
                }
                UserManager.instance.clearTotalCount()
                Logger.AppLogger.log(
                    StringDecoder.decode(
                        "",
                        ""
                    ) + amountState.value
                )
                amountState.value = 0
                withdrawCallback?.onWithdrawError(
                    WithdrawErrorCode.SUCCESS,
                    StringDecoder.decode("", "")
                )
            }
        }
    }

    object NoOpStringCollector : FlowCollector<String> {
        override suspend fun emit(value: String): Unit = Unit
    }

    // Orders entries by the number after the last delimiter of their flag; missing values sort first.
    class TrailingNumberComparator : Comparator<CoinBalance?> {
        override fun compare(o1: CoinBalance?, o2: CoinBalance?): Int {
            val value =
                o1?.additional?.flag?.split(StringDecoder.decode("", ""))?.last()?.toInt()
            val value2 =
                o2?.additional?.flag?.split(StringDecoder.decode("", ""))?.last()?.toInt()
            return compareValues(value, value2)
        }
    }
}
