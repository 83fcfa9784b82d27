/*
 * Builds a server-to-server bid request for one ad position from app, device and network data,
 * posts it as JSON over HttpURLConnection, and unwraps the Base64-wrapped reply into a
 * BidResponse. buildBidRequest gathers its data through getOsVersion, getConnectionType and
 * getImei, and getConnectionType hands cellular cases to getMobileNetworkType. sendBidRequest
 * posts the built request, and sendBidCallback posts a separate callback payload to another
 * endpoint. The object keeps no mutable state, and both senders block the calling thread and catch
 * every exception.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import adplatform.config.AppRuntime
import app.util2.StringDecoder
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import com.qq.e.comm.managers.GDTAdSdk
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.json.JSONObject

object GDTS2SRequest {

    /**
     * Used only by sendBidRequest and decoded once, when the object is first touched. A bad value
     * surfaces as a MalformedURLException inside each send's try block, not at startup.
     */
    @JvmField
    val bidRequestUrl = StringDecoder.decode("", "")
    /**
     * Used only by sendBidCallback, with the same decoding and failure handling as bidRequestUrl.
     */
    @JvmField
    val bidCallbackUrl = StringDecoder.decode("", "")
    @JvmField
    val reportUrl = StringDecoder.decode("", "")

    /**
     * The caller cannot tell whether delivery succeeded. Nothing is returned, and a bad URL, an
     * I/O error or a non-200 status is only printed or ignored.
     */
    fun sendBidCallback(bidCallbackData: BidCallbackData) {
        var conn: HttpURLConnection? = null
        try {
            val url = URL(bidCallbackUrl)
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = StringDecoder.decode("", "")
            conn.doInput = true
            // doOutput must be set before outputStream is opened, or the connection will not
            // provide a request body stream.
            conn.doOutput = true
            conn.useCaches = false
            conn.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            conn.setRequestProperty(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            // Both use blocks close the writer and the stream before responseCode is read. The
            // body must be complete by then, because reading the status sends the request.
            conn.outputStream.use {
                OutputStreamWriter(it, Charsets.UTF_8).use { writer ->
                    writer.write(bidCallbackData.toJson().toString())
                    writer.flush()
                }
            }

            // On HTTP 200 the body is read to the end and then dropped, so only the status affects
            // this method.
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8)).use { reader ->
                    reader.readText()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on success and on failure. conn is still null only if openConnection itself
            // threw.
            conn?.disconnect()
        }
    }

    /**
     * Returns null for a bad URL, any status other than 200, or an exception at any step. Only a
     * 200 reply whose payload decodes all the way yields a BidResponse.
     */
    fun sendBidRequest(
        bidRequest: BidRequest
    ): BidResponse? {
        var conn: HttpURLConnection? = null
        var bidResponse: BidResponse? = null
        try {
            val url = URL(bidRequestUrl)
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = StringDecoder.decode("", "")
            conn.doInput = true
            conn.doOutput = true
            conn.useCaches = false
            conn.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            conn.setRequestProperty(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            conn.outputStream.use {
                OutputStreamWriter(it, Charsets.UTF_8).use { writer ->
                    writer.write(bidRequest.toJson().toString())
                    writer.flush()
                }
            }

            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                val result =
                    BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8)).use { reader ->

                        reader.readText()
                    }
                // The reply has two layers: an outer JSON whose data.data field holds Base64 text,
                // and that text decodes to the inner JSON read by toBidResponse. A malformed outer
                // JSON, bad Base64 or bad inner JSON each throws and leaves bidResponse null.
                val bidResponseSource = JSONObject(result).toBidResponseSource()
                val base64 = Base64Utils.decode(bidResponseSource.data.data)
                // Kotlin's String(ByteArray) decodes as UTF-8, the same charset used to read the
                // outer reply.
                bidResponse = String(base64).let { originContent ->
                    JSONObject(originContent).toBidResponse()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            conn?.disconnect()
        }
        return bidResponse
    }


    /**
     * Assembles a fresh BidRequest on every call, so two calls for the same positionId differ in
     * their ids. It reads system services and resources, so the Context must be able to provide
     * them.
     */
    fun buildBidRequest(
        context: Context,
        positionId: String
    ): BidRequest {

        // The request id and the impression id come from two separate random UUIDs. Each has every
        // occurrence of a decoded substring stripped, so the two ids are independent.
        val uuid = UUID.randomUUID().toString()
        val request_id = uuid.replace(StringDecoder.decode("", ""), "")

        val uuid2 = UUID.randomUUID().toString()
        val id = uuid2.replace(StringDecoder.decode("", ""), "")
        // A single impression per request, with a floor of 0.0 and tagid set to the caller's
        // positionId.
        val imp = Imp(
            id = id,
            bidfloor = 0.0f,
            bidfloorcur = StringDecoder.decode("", ""),
            tagid = positionId,
        )

        val imps = listOf(
            imp
        )

        val app = context.run {
            App(
                GdtS2SCustomerConfig.gdtS2SAppID,
                packageName,
                packageManager.getApplicationLabel(applicationInfo).toString(),
            )
        }


        val connectionType:Int
        val imei = getImei(context).toString()
        val defaultUserAgent = WebSettings.getDefaultUserAgent(context)

        // These are raw pixels from the current display metrics, so width and height swap when the
        // orientation changes.
        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels
        // getImei is called again here and its result is lowercased before hashing. On Android 10
        // and above, or without permission, this hashes getImei's fallback value rather than a
        // real IMEI.
        val hmac = SecurityUtils.MD5.digest2HEX(getImei(context)?.lowercase())
        val make = Build.BRAND.lowercase(Locale.getDefault())
        val model = Build.MODEL.lowercase(Locale.getDefault())
        val os = StringDecoder.decode("", "")
        val osv: String = getOsVersion()
        val devicetype = 1
        val language = StringDecoder.decode("", "")
        // OAID and Android ID come from AppRuntime config rather than from the system, so they are
        // only as current as that config.
        val oaid = AppRuntime.config.deviceInfo.oaid
        val androidId = AppRuntime.config.deviceInfo.androidId
        val timezone = TimeZone.getDefault().id


        connectionType = getConnectionType(context)


        //device
        val device = Device(
            userAgent = defaultUserAgent,
            ip = null,
            ipv6 = null,
            width = width,
            height = height,
            connectionType = connectionType,
            didMd5 = hmac,
            advertisingId = null,
            make = make,
            model = model,
            os = os,
            osVersion = osv,
            deviceType = devicetype,
            language = language,
            deviceExt = DeviceExt(
                oaid = oaid,
                androidId = androidId,
                timeZone = timezone,
            )
        )

        val key: String = GDTAdSdk.getGDTAdManger().getBuyerId(null)
        // 判断gdt是否已安装
        val hasGDTIntalled = runCatching {
            // runCatching turns the exception thrown for a missing package into null. The flag is
            // therefore true only when the lookup succeeds, and it is sent as wxInstalled.
            context.packageManager.getPackageInfo(StringDecoder.decode("", ""), 0)
        }.getOrNull() != null // true是已安装
        val sdkInfo = GDTAdSdk.getGDTAdManger().getSDKInfo(positionId)
        val compliance = Ext(
            buyerId = key,
            wxInstalled = hasGDTIntalled,
            sdkInfo = sdkInfo
        )

        // sendBidRequest serialises this object through toJson.
        val bidRequest = BidRequest(
            id = request_id,
            imp = imps,
            app = app,
            device = device,
            cur = listOf(
                StringDecoder.decode("", "")
            ),
            ext = compliance
        )
        return bidRequest
    }

    /**
     * Each SDK level listed maps to a fixed decoded string. Any other level, older or newer, falls
     * back to Build.VERSION.RELEASE as the device reports it.
     */
    fun getOsVersion(): String {
        return when (Build.VERSION.SDK_INT) {
            Build.VERSION_CODES.N -> StringDecoder.decode("", "")
            Build.VERSION_CODES.N_MR1 -> StringDecoder.decode("", "")
            Build.VERSION_CODES.O -> StringDecoder.decode("", "")
            Build.VERSION_CODES.O_MR1 -> StringDecoder.decode("", "")
            Build.VERSION_CODES.P -> StringDecoder.decode("", "")
            Build.VERSION_CODES.Q -> StringDecoder.decode("", "")
            Build.VERSION_CODES.R -> StringDecoder.decode("", "")
            Build.VERSION_CODES.S -> StringDecoder.decode("", "")
            Build.VERSION_CODES.S_V2 -> StringDecoder.decode("", "")
            Build.VERSION_CODES.TIRAMISU -> StringDecoder.decode("", "")
            Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> StringDecoder.decode("", "")
            else -> Build.VERSION.RELEASE
        }
    }

    // 返回值：5 wifi，6 以太网，9 未知，移动网络见 getMobileNetworkType
    fun getConnectionType(context: Context): Int {
        // 获取系统的连接服务
        val connectivityManager = context.getSystemService(
            StringDecoder.decode("", "")
        ) as ConnectivityManager
        // 获取网络连接的信息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){

            // A null capabilities object, as when there is no active network, fails every check
            // below and gives 9.
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Checks run in order, so a network reporting both Wi-Fi and cellular transport counts
            // as Wi-Fi (5). An LTE-only network gives 3 when the phone permission is granted and 0
            // when it is not.
            return when {
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> 5
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> getMobileNetworkType(context)
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> 6
                else -> 9
            }
        }

        // Before Android 10 the activeNetworkInfo path maps types the same way, and a null
        // networkInfo gives 9.
        val networkInfo = connectivityManager.activeNetworkInfo
        return when {
            networkInfo?.type == ConnectivityManager.TYPE_WIFI -> 5
            networkInfo?.type == ConnectivityManager.TYPE_MOBILE -> getMobileNetworkType(context)
            networkInfo?.type == ConnectivityManager.TYPE_ETHERNET -> 6
            else -> 9
        }
    }

    // 返回值：0 无权限，1 2G，2 3G，3 4G，4 5G，9 未知
    fun getMobileNetworkType(context: Context): Int {
        val telephonyManager =
            context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
        // Stays 0 when the permission check fails, so a cellular connection can be reported as 0
        // rather than 9.
        var connectType = 0
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (context.checkSelfPermission(StringDecoder.decode("", "")) == 0) {
            // Only GPRS, EDGE, UMTS, LTE and NR are mapped. Other radio types, such as HSPA, fall
            // into 9.
            when (telephonyManager.networkType) {
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_EDGE
                -> connectType = 1
                TelephonyManager.NETWORK_TYPE_UMTS
                    -> connectType = 2
                TelephonyManager.NETWORK_TYPE_LTE
                    -> connectType = 3
                TelephonyManager.NETWORK_TYPE_NR
                    -> connectType = 4

                else
                -> connectType = 9
            }
        }
        return connectType
    }

    /**
     * 获取 IMEI，无权限或 Android 10 及以上返回空串
     */
    @SuppressLint("MissingPermission", "HardwareIds", "ObsoleteSdkInt")
    fun getImei(context: Context): String? {
        val telephonyManager =
            context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
        val sdkInt = Build.VERSION.SDK_INT
        val permission = context.checkSelfPermission(StringDecoder.decode("", ""))
        var imei: String? = ""
        // A real IMEI is read only when the permission is granted and the SDK is below Android 10.
        // Otherwise the initial empty string is returned.
        if (permission == 0 && sdkInt < Build.VERSION_CODES.Q) {
            // Android 8 and 9 use the public getter. Older versions call a method found by
            // reflection, and because nothing here catches, its exceptions reach the caller.
            imei = if (sdkInt >= Build.VERSION_CODES.O) {
                telephonyManager.imei
            } else {
                TelephonyManager::class.java.getDeclaredMethod(StringDecoder.decode("", "")).invoke(telephonyManager) as String
            }
        }

        return imei
    }

}
