/*
 * Uploads an image, given either as a Bitmap or as a file path, as an encoded text body to a URL
 * picked by photo type, and keeps an access token with its expiry in app preferences. The two
 * upload methods get their URL from buildUploadUrl, encode the image with UrlBase64Encoder, send a
 * blocking call on the shared httpClient and return the response text. hasValidToken checks the
 * stored token and expiry, and refreshToken saves whatever new token and expiry the server
 * returns. Every network call uses execute(), so it blocks the calling thread.
 */
package app.encoding

import ad.feed.TextAppender
import adplatform.config.MessageFormatter
import android.graphics.Bitmap
import app.builder.BuilderFactory
import app.progress.submitLog
import app.response.ResponseHelper
import app.settings.AppSettings
import app.sticker.StickerCatalog
import app.upload.UploadPaths
import app.util2.StringDecoder
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import http.ServiceHolder
import org.json.JSONObject
import java.util.Calendar

object ImageUploader {

    /**
     * tokenKey and tokenExpiryKey are the preference keys that refreshToken writes and
     * hasValidToken reads; tokenKey is also the JSON field that refreshToken reads the new token
     * from.
     */
    @JvmField
    val tokenKey: String = StringDecoder.StringLookup.decode("", "")
    @JvmField
    val tokenExpiryKey: String = StringDecoder.StringLookup.decode("", "")
    @JvmField
    val endpointPath: String = StringDecoder.StringLookup.decode("", "")
    @JvmField
    val refreshPath: String = StringDecoder.StringLookup.decode("", "")
    @JvmField
    val clientId: String = StringDecoder.StringLookup.decode("", "")
    @JvmField
    val contentTypeName: String = StringDecoder.StringLookup.decode("", "")
    @JvmField
    val mediaType: MediaType = StringDecoder.StringLookup.decode("", "").toMediaType()
    /**
     * One client serves all three network methods, so they share its connection pool.
     */
    @JvmField
    val httpClient: OkHttpClient = OkHttpClient.Builder().build()

    /**
     * Returns the response body text, or an empty string on an HTTP error status or a missing
     * body; exceptions thrown by execute() reach the caller.
     */
    fun uploadBitmap(photoType: Int, token: String, bmp: Bitmap): String {
        val url = buildUploadUrl(photoType, token)
        val encoded = UrlBase64Encoder.encodeBitmapUrl(bmp)
        val payload = MessageFormatter.StringBuilderHelper.appendTo(
            "", "",
            StringBuilder(), encoded
        )
        // The media type is parsed from contentTypeName, the same value that is also sent as a
        // header.
        val body = payload.toRequestBody(contentTypeName.toMediaType())
        val request = Request.Builder()
            .url(ServiceHolder.resolve(url))
            .method(StringDecoder.StringLookup.decode("", ""), body)
            .addHeader(StringDecoder.StringLookup.decode("", ""), contentTypeName)
            .addHeader(StringDecoder.StringLookup.decode("", ""), clientId)
            .build()
        val response = httpClient.newCall(request).execute()
        // The result stays empty unless the status is successful and a body is present.
        var result = ""
        if (response.isSuccessful) {
            val responseBody = response.body
            if (responseBody != null) {
                result = responseBody.string()
                submitLog(StringDecoder.StringLookup.decode("", "") + result)
            }
        } else {
            submitLog(StringDecoder.StringLookup.decode("", ""))
        }
        // The body has already been read by string() before the response is closed.
        ResponseHelper.Closer.close(response)
        return result
    }

    /**
     * Works like uploadBitmap, except that the encoder reads the image from imgPath.
     */
    fun uploadFile(photoType: Int, token: String, imgPath: String): String {
        val url = buildUploadUrl(photoType, token)
        val encoded = UrlBase64Encoder.encodeFileUrl(imgPath)
        val payload = MessageFormatter.StringBuilderHelper.appendTo(
            "", "",
            StringBuilder(), encoded
        )
        val body = payload.toRequestBody(contentTypeName.toMediaType())
        val request = Request.Builder()
            .url(ServiceHolder.resolve(url))
            .method(StringDecoder.StringLookup.decode("", ""), body)
            .addHeader(StringDecoder.StringLookup.decode("", ""), contentTypeName)
            .addHeader(StringDecoder.StringLookup.decode("", ""), clientId)
            .build()
        val response = httpClient.newCall(request).execute()
        var result = ""
        if (response.isSuccessful) {
            val responseBody = response.body
            if (responseBody != null) {
                result = responseBody.string()
                submitLog(StringDecoder.StringLookup.decode("", "") + result)
            }
        } else {
            submitLog(StringDecoder.StringLookup.decode("", ""))
        }
        ResponseHelper.Closer.close(response)
        return result
    }

    // Returns an empty string for photo types without an upload endpoint.
    fun buildUploadUrl(photoType: Int, token: String): String {
        // typeLabel is computed for every type but used only by the joined-path branches. For
        // example, type 6 joins refreshBase with the label and then appends the token, type 3 uses
        // apiHost with no label, and type 1 falls through to the empty string.
        val typeLabel = StickerCatalog.describeType(photoType)
        val endpoint = StringDecoder.StringLookup.decode("", "")
        val apiHost = StringDecoder.StringLookup.decode("", "")
        val uploadPath = StringDecoder.StringLookup.decode("", "")
        val refreshBase = StringDecoder.StringLookup.decode("", "")
        return when (photoType) {
            3 -> MessageFormatter.StringBuilderHelper.appendTo(
                "", "", BuilderFactory.newBuilder(apiHost), token
            )
            4, 5, 7, 8, 9 -> MessageFormatter.StringBuilderHelper.appendTo(
                "", "",
                UploadPaths.PathJoiner.join(uploadPath, typeLabel), token
            )
            6 -> MessageFormatter.StringBuilderHelper.appendTo(
                "", "",
                UploadPaths.PathJoiner.join(refreshBase, typeLabel), token
            )
            else -> ""
        }
    }

    // A stored token without a saved expiry counts as valid.
    fun hasValidToken(): Boolean {
        // A null from getString is treated as empty, so having no stored token gives false.
        val stored = AppSettings.AppPreferences.store().getString(tokenKey, "") ?: ""
        if (stored.isEmpty()) return false
        // -1 marks that no expiry was saved. The comparison is strict, so an expiry equal to the
        // current time counts as expired.
        val expiry = AppSettings.AppPreferences.store().getLong(tokenExpiryKey, -1L)
        if (expiry == -1L) return true
        return expiry > Calendar.getInstance().timeInMillis
    }

    /**
     * Returns nothing; callers see the result only through the stored preferences.
     */
    fun refreshToken() {
        val url = TextAppender.appendTo(
            "", "",
            BuilderFactory.newBuilder(StringDecoder.StringLookup.decode("", ""))
        )
        var newToken = ""
        // The refresh request is a POST with an empty body.
        val body = "".toRequestBody(mediaType)
        val request = Request.Builder()
            .url(ServiceHolder.resolve(url))
            .post(body)
            .addHeader(StringDecoder.StringLookup.decode("", ""), clientId)
            .addHeader(StringDecoder.StringLookup.decode("", ""), clientId)
            .build()
        val response = httpClient.newCall(request).execute()
        if (response.isSuccessful) {
            val responseBody = response.body
            if (responseBody != null) {
                val bodyStr = responseBody.string()
                submitLog(StringDecoder.StringLookup.decode("", ""))
                val json = JSONObject(bodyStr)
                // When the first key is present, newToken stays empty, so tokenKey is not stored
                // in this pass even if the response also has it.
                if (json.has(StringDecoder.StringLookup.decode("", ""))) {
                    // The tokens are secrets: the log says that they came, not what they are.
                    submitLog(StringDecoder.StringLookup.decode("", ""))
                } else if (json.has(tokenKey)) {
                    newToken = json.optString(tokenKey)
                    submitLog(StringDecoder.StringLookup.decode("", ""))
                }
                // The expiry arrives in seconds from now.
                if (json.has(StringDecoder.StringLookup.decode("", ""))) {
                    val expirySeconds = json.optLong(StringDecoder.StringLookup.decode("", ""))
                    val cal = Calendar.getInstance()
                    // For example, 3600 seconds adds 3,600,000 ms to now. The expiry is saved even
                    // when no new token came.
                    cal.timeInMillis += expirySeconds * 1000L
                    AppSettings.AppPreferences.store().putLong(tokenExpiryKey, cal.timeInMillis)
                }
                // An empty token never overwrites the one already stored.
                if (newToken.isNotEmpty()) {
                    AppSettings.AppPreferences.store().putString(tokenKey, newToken)
                }
            }
        } else {
            // On failure nothing is written, so the previous token and expiry stay in place.
            submitLog(StringDecoder.StringLookup.decode("", "") + response.message)
        }
        ResponseHelper.Closer.close(response)
    }
}
