/*
 * Builds signed HTTP requests for a fee service from protobuf messages. signMessage prints the
 * message as JSON, flattens one wrapper level into a key-sorted map of strings, hands that map to
 * Entry.HeartBeat through computeHeartBeat, and keeps the first 15 characters. requestFee and
 * requestFeeWithHeaders each sign first, then build a RequestData with a converter, an
 * app-identity header and a time-plus-signature header, and attach the same message as the body.
 * Every request path dereferences AppContext.appContext with !!, so that context must be set
 * before any call.
 */
package app.battery.json

import app.device.AppContext
import app.device.CipherUtils
import app.time.ServerClock
import app.util2.StringDecoder
import com.google.okhtp3ex.Entry
import com.google.protobuf.MessageOrBuilder
import com.google.protobuf.util.JsonFormat
import convert.ResponseConverter
import http.RequestData
import http.ServiceHolder
import java.util.SortedMap
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONObject

object ApiSigner {

    @JvmField
    val constantValue01: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue02: String = StringDecoder.decode("", "")
    @JvmField
    val testBaseUrl: String = StringDecoder.decode("", "")
    @JvmField
    val baseFeeUrl: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue03: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue04: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue05: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue06: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue07: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue08: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue09: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue10: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue11: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue12: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue13: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue14: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue15: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue16: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue17: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue18: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue19: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue20: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue21: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue22: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue23: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue24: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue25: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue26: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue27: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue28: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue29: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue30: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue31: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue32: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue33: String = StringDecoder.decode("", "")
    @JvmField
    val constantValue34: String = StringDecoder.decode("", "")

    @JvmStatic
    fun sign(path: String): String {
        // The key bytes come from Entry.decode() on every call and are not cached here.
        val keyBytes = Entry.decode()
        return CipherUtils.decryptAesBase64(path, keyBytes)
    }

    @JvmStatic
    fun md5Hex(src: String): String? {
        // okio hashes the UTF-8 bytes and hex() gives 32 lowercase hex characters.
        return src.encodeUtf8().md5().hex()
    }

    /**
     * 对 ProtoBuf 请求体做签名。
     *
     * 步骤：
     * 1) 用 protobuf-java-util 的 JsonFormat 将 Message 转为 JSON 文本；
     * 2) 扁平化一层（遇到指定的包装层则展开一层）；
     * 3) 所有值按 toString 放入按 Key 排序的 Map；
     * 4) 交由 HeartBeat 计算，取结果的前 15 位。
     */
    fun signMessage(message: MessageOrBuilder): String {
        // 将消息转换为 JSON
        val json = JsonFormat.printer()
            .includingDefaultValueFields()
            .preservingProtoFieldNames()
            .print(message)

        // A sorted map makes the entries reach HeartBeat in ascending key order whatever order the
        // JSON printed them in, so equal field sets give the same signature.
        val sb = sortedMapOf<String, Any>()
        val jobo = JSONObject(json)
        for (key in jobo.keys()) {
            // 遇到指定的包装层时展开一层
            if (key == StringDecoder.decode("", "")) {
                // getJSONObject throws JSONException if the wrapper key holds anything but an
                // object.
                jobo.getJSONObject(key).let { data ->
                    for (k2 in data.keys()) {
                        // Inner keys share the map with top-level keys, so a repeated name keeps
                        // whichever value was written last; nested objects and arrays go in as
                        // their JSON text.
                        sb[k2] = data[k2].toString()
                    }
                }
            } else {
                // For example, {"a":1,"b":"x"} becomes {a="1", b="x"}; int64 fields print as JSON
                // strings, but after toString both number forms give the same digits.
                sb[key] = jobo[key].toString()
            }
        }

        val heartBeat = computeHeartBeat(sb)
        // substring throws if HeartBeat returns fewer than 15 characters.
        return heartBeat.substring(0, 15)
    }

    fun computeHeartBeat(paramsMap: SortedMap<String, Any>): String {
        // Throws NullPointerException if the app context has not been set yet.
        return Entry.HeartBeat(AppContext.appContext!!, paramsMap)
    }

    fun requestFee(url: String, params: MessageOrBuilder): RequestData {
        // The signature is computed from the same params that become the body at the end, so both
        // agree.
        val signature = signMessage(params)
        // The first header value is packageName:versionCode, for example "pkg:7"; the second is
        // server seconds with the signature appended directly, so 12345678 ms gives "12345"
        // followed by the 15 characters.
        val serviceHolder = (ServiceHolder
            .create(url)
            .converter(ResponseConverter(null))
            .addHeader(
                StringDecoder.decode("", ""),
                AppContext.appContext!!.packageName + ":" + AppContext.appContext!!.packageManager.getPackageInfo(AppContext.appContext!!.packageName, 0).versionCode
            )
            .addHeader(
                StringDecoder.decode("", ""),
                "${ServerClock.serverTimeMillis() / 1000}$signature"
            ) as RequestData)
        return serviceHolder.body(params)
    }

    /**
     * Same as requestFee, except that withHeaders() is applied to the new holder before the
     * converter and headers are added.
     */
    fun requestFeeWithHeaders(url: String, params: MessageOrBuilder): RequestData {
        val signature = signMessage(params)
        val serviceHolder = ((ServiceHolder
            .create(url)
            .withHeaders() as RequestData)
            .converter(ResponseConverter(null))
            .addHeader(
                StringDecoder.decode("", ""),
                AppContext.appContext!!.packageName + ":" + AppContext.appContext!!.packageManager.getPackageInfo(AppContext.appContext!!.packageName, 0).versionCode
            )
            .addHeader(
                StringDecoder.decode("", ""),
                "${ServerClock.serverTimeMillis() / 1000}$signature"
            ) as RequestData)
        return serviceHolder.body(params)
    }
}
