package ads

import androidx.core.app.proto.Load.LoadReq
import androidx.core.app.proto.Load.LoadResp
import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.UserLogin.UserLoginReq
import app.base.FlowHelper
import app.base.Reflection2
import app.battery.json.ApiSigner
import app.battery.json.CommonParamsBuilder
import app.log.AppLogger
import app.prefs.AppPreferences
import app.progress.submitLog
import app.util2.StringDecoder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch

class UserManager {
    companion object {
        val loggedInState = MutableStateFlow<Boolean?>(null)
    }

    object LoadResponseCollector : FlowCollector<CommonResponse> {
        override suspend fun emit(value: CommonResponse) = handleLoadResponse(value)

        private suspend fun handleLoadResponse(response: CommonResponse) {
            if (response.code == 200) {
                AppPreferences.get().putBoolean(StringDecoder.getStringKey("", ""), true)
                val body = LoadResp.parseFrom(response.data.value.toByteArray())
                AppLogger.log(StringDecoder.getStringKey("", "") + body)
                
                loggedInState.value = (body.logined == 1)
            } else {
                AppLogger.log(StringDecoder.getStringKey("", ""))
                AppPreferences.get().putBoolean(StringDecoder.getStringKey("", ""), false)
            }
        }
    }

    class LoadAction(private val ecpm: Int) {
        suspend fun execute() {
            val body = LoadReq.newBuilder().setCommon(CommonParamsBuilder.buildCommonParams()).setEcpm(ecpm).build()
            val signedRequest = ApiSigner.requestFee(StringDecoder.getStringKey("", ""), body)
            val responseType = Reflection2.kClass(CommonResponse::class.java)
            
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
            FlowHelper.postRequest("", "", responseType, signedRequest, responseType)
                .catch { loginCallback?.onConfirm() }
                .collect(LoginResponseCollector(loginCallback))
        }
    }

    // Error handler for a response flow that ignores every failure.
    val emptyErrorHandler: suspend FlowCollector<CommonResponse>.(Throwable) -> Unit = {
    }
}
