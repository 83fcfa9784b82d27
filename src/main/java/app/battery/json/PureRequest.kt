/*
 * Builds a signed parameter map describing the app and its network state, sends it through a
 * request service on the process lifecycle scope, and hands a parsed location result to a
 * callback. send calls buildParams to gather a timestamp, network type, package name, version code
 * and extra entries. sign then hashes the sorted pairs, and the result is added to the map under
 * its own key. The request runs in a coroutine, its response string is parsed with
 * parseBatteryReport, and only a report with code 200 reaches onResponse.
 */
package app.battery.json

import android.content.pm.PackageManager
import androidx.lifecycle.ProcessLifecycleOwner
import adtrack.AdEventTracker
import app.base.FlowHelper
import app.base.LifecycleScopeHelper
import app.base.Reflection2
import app.device.AppContext
import app.log.DebugLogger
import app.integrity.check.NetworkStatus
import app.log.Logger as Logger2
import http.RequestData
import http.ServiceHolder
import app.time.ServerClock
import app.util2.StringDecoder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okio.ByteString.Companion.encodeUtf8

object PureRequest {

    @JvmField
    val TEST_PURE_URL: String = StringDecoder.decode(
        "",
        ""
    )
    @JvmField
    val PURE_URL: String = StringDecoder.decode(
        "",
        ""
    )
    @JvmField val constant03 = StringDecoder.decode("", "")
    @JvmField val constant04 = StringDecoder.decode("", "")
    @JvmField val constant05 = StringDecoder.decode("", "")
    @JvmField val constant06 = StringDecoder.decode("", "")
    @JvmField val constant07 = StringDecoder.decode("", "")
    @JvmField val constant08 = StringDecoder.decode("", "")
    @JvmField val constant09 = StringDecoder.decode("", "")
    @JvmField val constant10 = StringDecoder.decode("", "")
    @JvmField val constant11 = StringDecoder.decode("", "")
    @JvmField val constant12 = StringDecoder.decode("", "")
    @JvmField val constant13 = StringDecoder.decode("", "")
    @JvmField val constant14 = StringDecoder.decode("", "")
    @JvmField val constant15 = StringDecoder.decode("", "")
    @JvmField val constant16 = StringDecoder.decode("", "")
    @JvmField val constant17 = StringDecoder.decode("", "")
    @JvmField val constant18 = StringDecoder.decode("", "")
    @JvmField val constant19 = StringDecoder.decode("", "")
    @JvmField val constant20 = StringDecoder.decode("", "")
    @JvmField val constant21 = StringDecoder.decode("", "")
    @JvmField val constant22 = StringDecoder.decode("", "")
    @JvmField val constant23 = StringDecoder.decode("", "")
    @JvmField val constant24 = StringDecoder.decode("", "")
    @JvmField val constant25 = StringDecoder.decode("", "")
    @JvmField val constant26 = StringDecoder.decode("", "")
    @JvmField val constant27 = StringDecoder.decode("", "")
    @JvmField val constant28 = StringDecoder.decode("", "")
    @JvmField val constant29 = StringDecoder.decode("", "")
    @JvmField val constant30 = StringDecoder.decode("", "")

    /**
     * NameNotFoundException comes from the package info lookup in buildParams and is thrown on the
     * caller's thread, before any coroutine is launched.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun send(onResponse: (GeoLocation?) -> Unit) {
        val extraParams = LinkedHashMap<String, Any>()
        extraParams[StringDecoder.decode("", "")] = ""

        val finalParams = buildParams(extraParams)

        // The signature is computed before it is inserted, so the signature entry is never part of
        // its own hashed input.
        val sign = sign(finalParams)
        finalParams[StringDecoder.decode("", "")] = sign

        val owner = ProcessLifecycleOwner.get()
        val scope = LifecycleScopeHelper.lifecycleScopeOf("", "", owner, owner)
        // onResponse is invoked from inside this coroutine, not from the caller's stack.
        scope.launch {
            val request = createRequest(StringDecoder.decode("", ""), finalParams)
            val responseType = Reflection2.kClassOf(String::class.java)

            val flow = FlowHelper.catchErrors("", "", responseType, request, responseType)
            // The empty catch drops any exception from the flow, so a failed request neither calls
            // onResponse nor logs anything here.
            flow.catch { }
                .collect { responseJson ->
                    val dto = parseBatteryReport(responseJson)
                    // A null result from parseBatteryReport and any code other than 200 both take
                    // the else branch; for a null result, logError receives null.
                    if (dto != null && dto.code == 200) {
                        Logger2.tag(StringDecoder.decode("", ""))
                            .info(StringDecoder.decode("", "") + dto.data)
                        onResponse(dto.data)
                    } else {
                        DebugLogger.logError(dto?.msg)
                    }
                }
        }
    }

    // MD5 of the sorted key=value pairs, wrapped in the sign prefix and suffix
    fun sign(pureRequestBody: LinkedHashMap<String, Any>): String {
        // Sorting by key makes the signature independent of insertion order: entries b=2 then a=1
        // give the query a=1&b=2 after trimming. Two keys are left out of the query.
        val sorted = pureRequestBody.toSortedMap()
        var query = ""
        sorted.forEach { (k, v) ->
            if (k != StringDecoder.decode("", "") && k != StringDecoder.decode("", "")) {
                query += "$k=$v&"
            }
        }
        // The trailing '&' is removed by cutting the last character, so at least one pair must
        // pass the filter. The value stored under one key is appended after the query, and
        // constant29 closes the string. The MD5 digest is returned as lowercase hex.
        val join = constant30 + query.substring(0, query.length - 1) + sorted[StringDecoder.decode("", "")] + constant29
        return join.encodeUtf8().md5().hex()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun buildParams(params: Map<String, Any>?): LinkedHashMap<String, Any> {
        val kSignPrefix = StringDecoder.decode("", "")
        val kTimestamp = StringDecoder.decode("", "")
        val kNetwork = StringDecoder.decode("", "")
        val kPackage = StringDecoder.decode("", "")
        val kVersion = StringDecoder.decode("", "")

        // Integer division truncates server milliseconds to whole seconds, so 5999 ms becomes 5.
        val ts = ServerClock.serverTimeMillis() / 1000

        AdEventTracker.instance().flush()
        val network = NetworkStatus.currentType()
        val ctx = AppContext.appContext
        // When the network type is null, the package name takes its place.
        val base = linkedMapOf<String, Any>(
            kSignPrefix to constant30,
            kTimestamp to ts,
            kNetwork to (network ?: ctx.packageName),
            kPackage to ctx.packageName,
            kVersion to ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionCode
        )
        // Caller entries are added last, so a key that repeats a base key overwrites the base
        // value but keeps its original position in the map.
        params?.let { base.putAll(it) }
        return base
    }

    /**
     * Builds a request for the given api through ServiceHolder and attaches the full parameter
     * map, signature included.
     */
    fun createRequest(api: String, params: Map<String, Any>): RequestData =
        ServiceHolder.create(api).withParams(params)
}
