package ads

import ad.listener.EventTracker
import androidx.core.app.proto.El
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.Response
import api.ProtoRequests
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import app.log.Logger
import network.RequestFlows
import network.ResponseTypes
import ad.loader.AdPlacement
import app.prefs.AppPreferences
import app.util2.StringDecoder

class UserManager {
    class MarketingRiskFetcher {
        suspend fun fetch(body: GetMarketingRisk.GetMarketingReq) {
            val url = StringDecoder.decode("", "")
            val requestBody = ProtoRequests.createBody(url, body)
            val responseType = ResponseTypes.of(Response.CommonResponse::class.java)
            RequestFlows.request("", "", responseType, requestBody, responseType)
                .catch { e: Throwable -> Logger.AppLogger.logError(StringDecoder.decode("", "") + e) }
                .collect(MarketingRiskCollector)
        }

        object MarketingRiskCollector : FlowCollector<Response.CommonResponse> {
            override suspend fun emit(value: Response.CommonResponse) {
                if (value.code == 200) {
                    GetMarketingRisk.GetMarketingResp.parseFrom(value.data.value.toByteArray())
                }
            }
        }
    }

    class EcpmLevelFetcher {
        suspend fun fetch(body: El.GetEcpmLevelReq, onResult: (Int) -> Unit) {
            val url = StringDecoder.decode("", "")
            val requestBody = ProtoRequests.createBody(url, body)
            val responseType = ResponseTypes.of(Response.CommonResponse::class.java)
            RequestFlows.request("", "", responseType, requestBody, responseType)
                .catch { e: Throwable -> Logger.AppLogger.logError(StringDecoder.decode("", "") + e) }
                .collect(EcpmLevelCollector(onResult))
        }

        class EcpmLevelCollector(private val onResult: (Int) -> Unit) :
            FlowCollector<Response.CommonResponse> {
            override suspend fun emit(value: Response.CommonResponse) {
                if (value.code == 200) {
                    EventTracker.reportEvent(StringDecoder.decode("", ""))
                    val resp = El.GetEcpmLevelResp.parseFrom(value.data.value.toByteArray())
                    AppPreferences.getInstance()
                        .putInt(StringDecoder.decode("", ""), resp.level)
                    UserManager.ecpmLevelState.value = resp.level
                    Logger.AppLogger.logInfo(StringDecoder.decode("", "") + resp.level)
                    AdPlacement.getInstance().refresh()
                    onResult(resp.level)
                } else {
                    Logger.AppLogger.logWarning(StringDecoder.decode("", "") + value.msg)
                }
            }
        }
    }

    class UserInfoErrorHandler(private val userInfoCallback: UserInfoCallback?) {
        suspend operator fun invoke(collector: FlowCollector<Response.CommonResponse>, e: Throwable) {
            userInfoCallback?.onLoading()
        }
    }
}
