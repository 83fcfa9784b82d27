/*
 * Loads one page of withdrawal records. loadPage builds a protobuf request with common params, the
 * current user's openid, the page number and pageSize, then signs it and sends it through
 * FlowHelper. The CommonResponse payload is parsed into a WithdrawalRecordResp, and its list
 * becomes records.
 */
package app.ads3

import android.app.Application
import androidx.core.app.proto.Response
import androidx.core.app.proto.WithdrawalRecordOuterClass
import androidx.lifecycle.viewModelScope
import ads.UserManager
import app.base.BaseViewModel
import app.base.FlowHelper
import app.base.Reflection2
import app.battery.json.ApiSigner
import app.battery.json.CommonParamsBuilder
import app.util2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WithdrawalRecordViewModel(application: Application) : BaseViewModel(application) {

    val pageSize = 50
    /**
     * Starts null, so observers can tell "never loaded" from an empty page. Each page replaces the
     * value rather than appending, so records holds only the latest page.
     */
    val records = MutableStateFlow<List<WithdrawalRecordOuterClass.WithdrawalRecord>?>(null)

    fun loadPage(pageNum: Int) {
        val request =
            WithdrawalRecordOuterClass.WithdrawalRecordReq.newBuilder()
                .setCommon(CommonParamsBuilder.instance.buildCommonParams())
                .setOpenid(UserManager.userInfoState.value?.openid ?: "")
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .build()
        viewModelScope.launch {
            val body = ApiSigner.requestFee(StringDecoder.decode("", ""), request)
            val responseClass = Reflection2.kotlinClass(Response.CommonResponse::class.java)
            FlowHelper.requestFlow(
                "",
                "",
                responseClass,
                body,
                responseClass
            ).catch {
                // Failures are ignored; the records keep their last value.
            }.collect {
                // The record data sits in the CommonResponse data field, so those bytes are
                // decoded separately as WithdrawalRecordResp.
                val resp = WithdrawalRecordOuterClass.WithdrawalRecordResp.parseFrom(
                    it.data.value
                )
                records.value = resp.listList
            }
        }
    }
}
