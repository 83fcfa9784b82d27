/*
 * Uploads a bitmap or local file through ImageUploader on the IO dispatcher, turns the JSON reply
 * into a ScoreResult with parseResponse, and passes it to the caller's callback on the Main
 * dispatcher. parseResponse picks a parser by photoType. Types 3, 8 and 9 produce text with
 * resultType 1, and types 4, 5, 6 and 7 produce a name/score list with resultType 2. warmUp
 * refreshes the uploader's token the same way before calling back. All work runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared, and callbacks then never fire.
 */
package app.camera

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.encoding.ImageUploader
import app.encoding.JsonHelper
import app.util2.StringDecoder
import com.bw.ui_measure.data.BdyRecInfo
import com.bw.ui_measure.data.BdyResult
import com.bw.ui_measure.data.Currency
import com.bw.ui_measure.data.Landmark
import com.bw.ui_measure.data.Logo
import com.bw.ui_measure.data.LogoResult
import com.bw.ui_measure.data.NameScore
import com.bw.ui_measure.data.ScoreResult
import com.bw.ui_measure.data.TextRet
import com.bw.ui_measure.data.WordsRet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 拍照评分 ViewModel：在 IO 线程请求识别并解析结果，
 * 结果通过回调返回主线程。
 */
class PhotoScoreViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 对位图打分，结果在主线程回调。
     */
    fun scoreBitmap(photoType: Int, token: String, bmp: Bitmap, onDone: (ScoreResult) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The upload blocks this IO coroutine, and its raw reply string goes straight to
            // parseResponse, which guards only its own parsing.
            val resp = ImageUploader.uploadBitmap(photoType, token, bmp)
            val result = parseResponse(resp, photoType)
            // Switching to Main lets onDone update UI directly.
            withContext(Dispatchers.Main) { onDone(result) }
        }
    }

    /**
     * 对本地文件打分，结果中记录文件路径，在主线程回调。
     */
    fun scoreFile(photoType: Int, token: String, filePath: String, onDone: (ScoreResult) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val resp = ImageUploader.uploadFile(photoType, token, filePath)
            // apply stamps the path on whatever parseResponse returned, so even an empty result
            // can be matched back to its file.
            val result = parseResponse(resp, photoType).apply { this.filePath = filePath }
            withContext(Dispatchers.Main) { onDone(result) }
        }
    }

    /**
     * 按 photoType 解析识别返回的 JSON，归一化为 ScoreResult；解析失败时返回空结果。
     */
    fun parseResponse(json: String, photoType: Int): ScoreResult {
        // Each branch fills this result only when usable data is present, so a missing key, an
        // empty result, or an unlisted photoType returns it as constructed.
        val result = ScoreResult()
        try {
            // The JSONObject is used only to test for a key, and JsonHelper then re-reads the raw
            // string. Input that is not a JSON object throws here and is caught below.
            val jo = JSONObject(json)
            when (photoType) {
                3 -> {
                    // The key is obtained from StringDecoder, and without that key the branch
                    // leaves the result empty.
                    if (jo.has(StringDecoder.decode("", ""))) {
                        val tr: TextRet = JsonHelper.fromJson(json, TextRet::class.java)
                        if (tr.words_result.isNotEmpty()) {
                            val sb = StringBuilder()
                            // Every line gets a trailing newline, so words "A" and "B" give
                            // "A\nB\n".
                            for (w: WordsRet in tr.words_result) sb.append(w.words).append("\n")
                            result.text = sb.toString()
                            // resultType 1 tells the caller to read result.text.
                            result.resultType = 1
                        }
                    }
                }
                6 -> {
                    if (jo.has(StringDecoder.decode("", ""))) {
                        val logo: Logo = JsonHelper.fromJson(json, Logo::class.java)
                        if (logo.result.isNotEmpty()) {
                            for (r: LogoResult in logo.result) {
                                // The logo's probability fills the score slot of NameScore.
                                result.list.add(NameScore(r.name, r.probability))
                            }
                            // resultType 2 tells the caller to read result.list.
                            result.resultType = 2
                        }
                    }
                }
                8 -> {
                    if (jo.has(StringDecoder.decode("", ""))) {
                        val landmark: Landmark = JsonHelper.fromJson(json, Landmark::class.java)
                        // An empty landmark name leaves the result empty.
                        if (landmark.result.landmark.length > 0) {
                            result.text = landmark.result.landmark
                            result.resultType = 1
                        }
                    }
                }
                9 -> {
                    if (jo.has(StringDecoder.decode("", ""))) {
                        val currency: Currency = JsonHelper.fromJson(json, Currency::class.java)
                        if (currency.result.currencyName.length > 0) {
                            val sb = StringBuilder()
                            sb.append(currency.result.currencyName).append("\n")
                            // Code, year and denomination are added only when hasdetail is exactly
                            // 1, otherwise the text is just the name followed by a newline.
                            if (currency.result.hasdetail == 1) {
                                sb.append(currency.result.currencyCode).append("\n")
                                sb.append(currency.result.year).append("\n")
                                sb.append(currency.result.currencyDenomination)
                            }
                            result.text = sb.toString()
                            result.resultType = 1
                        }
                    }
                }
                // These three types share the BdyResult shape and are parsed identically.
                4, 5, 7 -> {
                    if (jo.has(StringDecoder.decode("", ""))) {
                        val resp: BdyResult = JsonHelper.fromJson(json, BdyResult::class.java)
                        if (resp.result.isNotEmpty()) {
                            for (r: BdyRecInfo in resp.result) {
                                result.list.add(NameScore(r.name, r.score))
                            }
                            result.resultType = 2
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // On failure the partly filled result is still returned, so list entries added before
            // the exception stay while resultType may remain unset.
            e.printStackTrace()
        }
        return result
    }

    /**
     * 在 IO 线程刷新 token，完成后在主线程回调。
     */
    fun warmUp(onDone: () -> Unit = {}) {
        viewModelScope.launch(Dispatchers.IO) {
            // onDone runs only after refreshToken returns.
            ImageUploader.refreshToken()
            withContext(Dispatchers.Main) { onDone() }
        }
    }
}
