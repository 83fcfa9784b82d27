package app.ads3

import androidx.core.app.proto.Response.CommonResponse
import app.proto.Holder
import app.prefs.AppPreferences
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject
import org.koin.core.component.KoinComponent

object WalletManager : KoinComponent {

    private val amountState = MutableStateFlow(0)
    private val taskCountState = MutableSharedFlow<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_LATEST)

    suspend fun fetchCommonResponse() {
        flow {
            NetworkChecker.chekIsConncted(true, this)
            emit(makePackage())
        }.flatMapConcat {
            val callsChain = getKoin().inject<CallsChain>().value
            callsChain.execute(it)
        }.catch {
            CatchErrorHandler(this, it)
        }.collect {
            ResponseContentCollector.storeContent(it)
        }
    }

    suspend fun reportUserInfo(
        userId: String? = AppPreferences.get()
            .getString(StringDecoder.StringDecoder("", ""), "")
    ) {
        flow {
            NetworkChecker.chekIsConncted(null, this)
            if (userId == null) throw IllegalStateException("user not found")
            emit(userId)
        }.flatMapConcat {
            FindCountUserIdEndpoint(user = it).execute()
        }.collect {
            BadgeCountCollector.applyCountJson(it)
        }
    }

    fun init() {
        CoroutinesTasks.execute {
            StartupRefreshAction.invoke()
        }.invokeOnCompletion {
            CoroutinesTasks.execute { ConditionalRefreshAction.invoke() }
            CoroutinesTasks.execute { StateCountCollectorJob.invoke() }
            CoroutinesTasks.execute { SharedCountCollectorJob.invoke() }
            CoroutinesTasks.execute { RefreshOnCountCollectorJob.invoke() }
        }
    }

    private object CatchErrorHandler {

        // Failures of the response flow are swallowed; nothing is emitted in their place.
        operator suspend fun invoke(collector: FlowCollector<CommonResponse>, error: Throwable) {
        }
    }

    private object ResponseContentCollector : FlowCollector<CommonResponse> {

        suspend fun storeContent(response: CommonResponse) {
            val contentResponse = Holder.ContentResponse.parseFrom(response.data.value.toByteArray())
            if (!contentResponse.content.isNullOrEmpty()) {
                val content = contentResponse.content.decodeBase64()?.utf8()
                AppPreferences.get()
                    .putString(StringDecoder.StringDecoder("", ""), content)
                CoinListParser.parseCoinList(response = content)
            }
        }

        override suspend fun emit(value: CommonResponse) = storeContent(value)
    }

    private object StartupRefreshAction {

        suspend operator fun invoke() = WalletManager.fetchCommonResponse()
    }

    private object ConditionalRefreshAction {

        suspend operator fun invoke() {
            if (!CompositeTaskManager.isFinished()) {
                WalletManager.reportUserInfo()
            }
        }
    }

    private object SharedCountCollectorJob {

        object SharedCountCollector : FlowCollector<Int> {
            private fun saveCount(value: Int) {
                AppPreferences.get()
                    .putInt(StringDecoder.StringDecoder("", ""), value)
            }

            override suspend fun emit(value: Int) = saveCount(value)
        }

        suspend operator fun invoke() = taskCountState.collect(SharedCountCollector)
    }

    private object StateCountCollectorJob {

        object StateCountCollector : FlowCollector<Int> {
            private fun saveCount(value: Int) {
                AppPreferences.get()
                    .putInt(StringDecoder.StringDecoder("", ""), value)
            }

            override suspend fun emit(value: Int) = saveCount(value)
        }

        suspend operator fun invoke() = amountState.collect(StateCountCollector)
    }

    private object RefreshOnCountCollectorJob {

        object RefreshOnCountCollector : FlowCollector<Int> {

            private suspend fun refreshOnCount(value: Int) {
                WalletManager.reportUserInfo()
            }

            override suspend fun emit(value: Int) = refreshOnCount(value)
        }

        suspend operator fun invoke() {
            amountState.collect(RefreshOnCountCollector)
        }
    }

    private object BadgeCountCollector : FlowCollector<String> {

        suspend fun applyCountJson(json: String) {
            val response = json.parseToJsonResponse()
            val content = response?.data?.content?.let { JSONObject(it) }
            amountState.value = content?.getInt(StringDecoder.StringDecoder("", "")) ?: 0
        }

        override suspend fun emit(value: String) = applyCountJson(value)
    }
}
