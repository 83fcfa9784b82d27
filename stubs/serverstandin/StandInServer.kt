// Stand-in for the app's business server (its addresses are hidden in the code, so it cannot be reached or named):
// a small in-memory server on 127.0.0.1 that answers the signed protobuf requests of http.ServiceHolder (message named
// in the X-Message header, signature "<seconds><15 hex>" in the last X-Unnamed header, checked as Entry.HeartBeat
// computes it) and the plain GET/form requests, from the users, coins, withdrawals and config it keeps.
package serverstandin

import androidx.core.app.proto.AccountDel
import androidx.core.app.proto.AdSetting
import androidx.core.app.proto.Common
import androidx.core.app.proto.El
import androidx.core.app.proto.FirstTask
import androidx.core.app.proto.GetAppCfg
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetPaymentPolicy
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Load
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserLogin
import androidx.core.app.proto.UserVipInfo
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordReq
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordResp
import app.proto.Holder
import com.google.okhtp3ex.Entry
import com.google.protobuf.Any
import com.google.protobuf.Message
import com.google.protobuf.util.JsonFormat
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject

object StandInServer {
    /** The system property that points the app's client at this server. */
    const val BASE_URL_PROPERTY = "app.server"
    const val OK = 200
    const val NOT_LOGGED_IN = 401
    const val BAD_SIGNATURE = 403
    const val BAD_REQUEST = 400
    /** A withdrawal of a wallet item that was withdrawn before: recorded, the app takes it as done. */
    const val ALREADY_WITHDRAWN = 600076

    /** The remote config the app's RemoteConfig parser reads, sent encrypted as GetAppCfgResponse.content. */
    var config = JSONObject()
        .put("stayHoldTime", 3000).put("pureAdditionalAd", false).put("pureShowAd", false)
        .put("wechatAppId", "").put("mapAppKey", "").put("stdEcpm", 0).put("trainSwitch", 0)
        .put("appRewardSystem", JSONObject("""{"noviceRewardShow":666,"noviceRewardGet":666,"noviceDoubleRewardShow":1332,
            "noviceDoubleRewardGet":1332,"rewardCeilingValue":5000,"hugeCashItems":[5000,10000],"tokenRate":100}"""))
        .put("recallNotificationConfig", JSONObject("""{"interval":60,"styles":[
            {"alias":"picture_unlock","iconUrl":"","interval":600,"weight":2,"target":"wallet","scene":["open"],
             "titleList":["Your coins are waiting"],"contentList":["Come back and collect them"]},
            {"alias":"text_wifi","iconUrl":"","interval":600,"weight":1,"target":"wallet","scene":["unknown","ready"],
             "titleList":["New tasks today"],"contentList":["Finish a task for more coins"]}]}"""))
        .put("recallShortcutConfig", JSONObject("""{"page":1,"shortcuts":[
            {"button":"Coins","image":"","timeLimit":5,"target":"wallet","launchMode":""}]}"""))
        .put("appWidgetConfig", JSONObject("""{"sw":1,"img":"","timeLimit":3,"target":"wallet","launchMode":"","extraFlags":{}}"""))
        .toString()

    /** The ad slot config sent encrypted as GetAdStrategyResponse.strategy. */
    var adSlotConfigFile = File(System.getProperty("standin.adSlotConfig", "src/main/assets/ad_slot_config.json"))

    /** How far the server's clock runs from this machine's. */
    var clockOffsetMillis = 0L

    class User(val openid: String, val nickname: String) {
        var coins = 0
        var ecpm = 0
        var level = 0
        var novice = 1
        var vipType = 4
        var vipExpire = 0L
        val withdrawals = mutableListOf<WithdrawalRecord>()
        val withdrawnFlags = mutableSetOf<String>()
    }

    val users = LinkedHashMap<String, User>()
    /** Coins reported before a login, by the caller's install time. */
    val deviceCoins = HashMap<String, Int>()
    private val openidByCode = HashMap<String, String>()
    private val openidByDevice = HashMap<String, String>()
    private var server: HttpServer? = null

    /** Starts the server once (port 0: any free one), points [BASE_URL_PROPERTY] at it and returns its port. */
    @JvmStatic
    @Synchronized
    fun start(port: Int = 0): Int {
        val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> exchange.use { handle(it) } }
            start()
        }
        server = running
        System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:${running.address.port}/")
        return running.address.port
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        users.clear(); openidByCode.clear(); openidByDevice.clear(); deviceCoins.clear()
        clockOffsetMillis = 0
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val port = start(args.firstOrNull()?.toInt() ?: 8080)
        println("stand-in server on http://127.0.0.1:$port/ (run the app with -D$BASE_URL_PROPERTY=http://127.0.0.1:$port/)")
    }

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes()
        val messageName = exchange.requestHeaders.getFirst("X-Message")
        val (type, answer) = when {
            messageName != null -> {
                val signature = exchange.requestHeaders["X-Unnamed"]?.lastOrNull().orEmpty()
                "application/x-protobuf" to synchronized(this) { answer(messageName, body, signature) }.toByteArray()
            }
            exchange.requestMethod == "GET" -> "application/json" to timeAnswer().toByteArray()
            else -> "application/json" to synchronized(this) { formAnswer(formValues(String(body))) }.toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, answer.size.toLong())
        exchange.responseBody.write(answer)
    }

    /** The server time in seconds, under the (hidden, so empty) keys the app's clock reads. */
    private fun timeAnswer() = JSONObject().put("", JSONObject().put("", (System.currentTimeMillis() + clockOffsetMillis) / 1000)).toString()

    /**
     * The wallet's form reports: 4 values (package, openid, install time, {"": cash}) store the coins, 3 values ask
     * for them; the coins of a caller without a login are kept by its install time.
     */
    private fun formAnswer(values: List<String>): String {
        val user = users[values.getOrNull(1)]
        val device = values.getOrNull(2).orEmpty()
        if (values.size >= 4) JSONObject(values[3]).optInt("").let { if (user != null) user.coins = it else deviceCoins[device] = it }
        val content = JSONObject().put("", user?.coins ?: deviceCoins[device] ?: 0).toString()
        return JSONObject().put("", JSONObject().put("", content)).toString()
    }

    private fun formValues(body: String) = body.split('&').filter { it.isNotEmpty() }
        .map { URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun answer(name: String, body: ByteArray, signature: String): Response.CommonResponse {
        val request: Message = parsers[name]?.invoke(body) ?: return failure(BAD_REQUEST, "unknown message $name")
        if (!signature.endsWith(signatureOf(request)) || signature.length <= 15) return failure(BAD_SIGNATURE, "bad signature")
        val common = request.descriptorForType.findFieldByName("common")?.let { request.getField(it) as Common.CommonParams }
        val device = common?.ldid?.ifEmpty { common.anid }.orEmpty()
        val openidField = request.descriptorForType.findFieldByName("openid")
        val user = users[(openidField?.let { request.getField(it) as String })?.ifEmpty { null } ?: openidByDevice[device]]
        return when (request) {
            is UserLogin.UserLoginReq -> {
                if (request.code.isEmpty()) return failure(BAD_REQUEST, "no code")
                val openid = openidByCode.getOrPut(request.code) { "openid-${users.size + 1}" }
                val u = users.getOrPut(openid) { User(openid, "WeChat user ${users.size + 1}") }
                openidByDevice[device] = openid
                success(UserLogin.UserLoginResp.newBuilder().setOpenid(u.openid).build())
            }
            is GetAppCfg.GetAppCfgRequest -> success(GetAppCfg.GetAppCfgResponse.newBuilder().setContent(encrypt(config)).build())
            is AdSetting.GetAdStrategyRequest -> {
                val strategy = if (adSlotConfigFile.isFile) adSlotConfigFile.readText() else "{}"
                val tag = MessageDigest.getInstance("SHA-1").digest(strategy.toByteArray()).take(4).joinToString("") { "%02x".format(it) }
                success(AdSetting.GetAdStrategyResponse.newBuilder().setTag(tag).setStrategy(encrypt(strategy)).build())
            }
            is FirstTask.GetFirstTaskStatusReq ->
                success(FirstTask.GetFirstTaskStatusResp.newBuilder().setStatus(user?.novice ?: 1).build())
            is Load.LoadReq -> {
                user?.ecpm = request.ecpm
                success(Load.LoadResp.newBuilder().setLogined(if (user != null) 1 else 0).build())
            }
            is UserVipInfo.UserVipInfoReq -> success(
                UserVipInfo.UserVipInfoResp.newBuilder().setUserType(user?.vipType ?: 4).setExpireTime(user?.vipExpire ?: 0).build()
            )
            else -> if (user == null) failure(NOT_LOGGED_IN, "not logged in") else userAnswer(request, user)
        }
    }

    /** Answers to the requests of a logged-in user. */
    private fun userAnswer(request: Message, user: User): Response.CommonResponse = when (request) {
        is GetUinfo.GetUserInfoReq ->
            success(GetUinfo.GetUserInfoResp.newBuilder().setOpenid(user.openid).setNickname(user.nickname).setTaskGold(user.coins).build())
        is El.GetEcpmLevelReq -> {
            val price = request.pr / 10000
            user.level = when { price < 300 -> 1; price < 800 -> 2; price < 1500 -> 3; else -> 4 }
            success(El.GetEcpmLevelResp.newBuilder().setLevel(user.level).build())
        }
        is GetMarketingRisk.GetMarketingReq -> success(GetMarketingRisk.GetMarketingResp.newBuilder().setRisk(0).build())
        is PrePay.PrePayReq -> withdraw(user, request.amount.toLong(), request.flag) { user.coins = maxOf(0, user.coins - request.goldAmount) }
        is PrePayAll.PrePayAllReq -> withdraw(user, request.amount.toLong(), null) { user.coins = 0 }
        is GetPaymentPolicy.GetPaymentPolicyReq -> {
            val items = JSONArray().put(JSONObject().put("coin", 3000).put("remain", 1)
                .put("additional", JSONObject().put("flag", "item_1").put("needViewCount", 5).put("canWithDraw", true)))
            val summary = JSONObject().put("coin", user.coins).put("items", items).put("updateTime", System.currentTimeMillis() / 1000)
            success(GetPaymentPolicy.GetPaymentPolicyResp.newBuilder().setContent(summary.toString()).build())
        }
        is WithdrawalRecordReq -> {
            val size = request.pageSize.coerceIn(1, 50)
            val page = user.withdrawals.asReversed().drop(maxOf(0, request.pageNum - 1) * size).take(size)
            success(WithdrawalRecordResp.newBuilder().addAllList(page).build())
        }
        is AccountDel.AccountDelReq -> {
            users.remove(user.openid)
            openidByCode.values.remove(user.openid)
            openidByDevice.values.removeAll { it == user.openid }
            success(AccountDel.AccountDelResp.newBuilder().setOpenid(user.openid).build())
        }
        is Holder.CommonRequest -> {
            val levels = JSONArray().put(JSONObject().put("unlockLevel", 1).put("minCoins", 0).put("rate", "1"))
            success(Holder.ContentResponse.newBuilder().setContent(Base64.getEncoder().encodeToString(levels.toString().toByteArray())).build())
        }
        else -> failure(BAD_REQUEST, "unanswered ${request.descriptorForType.fullName}")
    }

    /** Records a withdrawal; a wallet item withdrawn before is recorded and answered [ALREADY_WITHDRAWN]. */
    private fun withdraw(user: User, amount: Long, flag: String?, pay: () -> Unit): Response.CommonResponse {
        if (amount <= 0) return failure(BAD_REQUEST, "nothing to withdraw")
        val repeated = flag != null && !user.withdrawnFlags.add(flag)
        pay()
        user.novice = 0
        user.withdrawals += WithdrawalRecord.newBuilder().setAmount(amount).setTime(System.currentTimeMillis() / 1000).setStatus(1).build()
        return if (repeated) failure(ALREADY_WITHDRAWN, "withdrawn before") else success(null)
    }

    private val parsers: Map<String, (ByteArray) -> Message> = listOf(
        UserLogin.UserLoginReq.getDefaultInstance(), GetUinfo.GetUserInfoReq.getDefaultInstance(),
        GetAppCfg.GetAppCfgRequest.getDefaultInstance(), AdSetting.GetAdStrategyRequest.getDefaultInstance(),
        Load.LoadReq.getDefaultInstance(), El.GetEcpmLevelReq.getDefaultInstance(),
        GetMarketingRisk.GetMarketingReq.getDefaultInstance(), FirstTask.GetFirstTaskStatusReq.getDefaultInstance(),
        PrePay.PrePayReq.getDefaultInstance(), PrePayAll.PrePayAllReq.getDefaultInstance(),
        GetPaymentPolicy.GetPaymentPolicyReq.getDefaultInstance(), WithdrawalRecordReq.getDefaultInstance(),
        UserVipInfo.UserVipInfoReq.getDefaultInstance(), AccountDel.AccountDelReq.getDefaultInstance(),
        Holder.CommonRequest.getDefaultInstance(),
    ).associate { proto -> proto.descriptorForType.fullName to { bytes: ByteArray -> proto.parserForType.parseFrom(bytes) } }

    /** The signature as the app makes it (ApiSigner.signMessage): the message as JSON, its fields sorted, HeartBeat. */
    fun signatureOf(message: Message): String {
        val json = JSONObject(JsonFormat.printer().includingDefaultValueFields().preservingProtoFieldNames().print(message))
        val params = sortedMapOf<String, kotlin.Any>()
        for (key in json.keys()) params[key] = json[key].toString()
        return Entry.HeartBeat(null, params).substring(0, 15)
    }

    private fun encrypt(text: String): String {
        val key = Entry.decode()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key, 0, 16))
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
    }

    private fun success(data: Message?) = Response.CommonResponse.newBuilder().setCode(OK).setMsg("ok")
        .apply { if (data != null) setData(Any.pack(data)) }.build()

    private fun failure(code: Int, msg: String) = Response.CommonResponse.newBuilder().setCode(code).setMsg(msg).build()
}
