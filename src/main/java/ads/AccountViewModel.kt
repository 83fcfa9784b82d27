package ads

import android.app.Application
import androidx.core.app.proto.AccountDel
import androidx.core.app.proto.Response
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.FlowHelper
import app.battery.json.ApiSigner
import app.battery.json.CommonParamsBuilder
import app.log.AppLogger
import app.util2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R

/** The account screen: its rows, and the account's deletion on the server. */
class AccountViewModel(application: Application) : BaseViewModel(application) {

    /** The deletion notice's page (2), restart (3) and deleting the account (4), the codes AccountActivity acts on. */
    val listNotify = MutableStateFlow(
        listOf(
            FunctionItem(R.drawable.account_notice, R.string.account_notice, 2),
            FunctionItem(R.drawable.account_restart, R.string.account_restart, 3),
            FunctionItem(R.drawable.account_delete, R.string.account_delete, 4),
        )
    )

    /** The server's answer once it has deleted the account; null before. */
    val accDelNotify = MutableStateFlow<AccountDel.AccountDelResp?>(null)

    /** Asks the server to delete the logged-in user's account. */
    fun accountCancellation() {
        val request = AccountDel.AccountDelReq.newBuilder()
            .setCommon(CommonParamsBuilder.buildCommonParams())
            .setOpenid(UserManager.userInfo?.openid.orEmpty())
            .build()
        viewModelScope.launch {
            FlowHelper.catchErrors(
                "", "", Response.CommonResponse::class,
                ApiSigner.requestFeeWithHeaders(StringDecoder.decode("", ""), request), Response.CommonResponse::class
            )
                .catch { AppLogger.log(StringDecoder.decode("", "") + it) }
                .collect {
                    if (it.code == 200) accDelNotify.value = AccountDel.AccountDelResp.parseFrom(it.data.value)
                }
        }
    }
}
