/*
 * A WebChromeClient that forwards page titles to an optional listener and answers web file-input
 * requests with a media picker limited to one item. The chosen item is parsed into a Uri and sent
 * back through the WebView's file path callback. Cancelling the picker sends null instead.
 */
package app.filechooser

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import listener.OnResultCallbackListener as ResultCallback
import app.image.ImageLoaderImpl
import picker.PictureSelector as MediaPicker
import picker.PictureSelectionModel as MediaPickerRequest
import app.webclient.BaseWebChromeClient
import app.webview.WebPageListener
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import java.util.ArrayList

class FileChooserWebChromeClient(
    val pageListener: WebPageListener? = null,
    val activity: FragmentActivity
) : BaseWebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        pageListener?.onReceivedTitle(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri?>?>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        val request = MediaPickerRequest(MediaPicker.create(activity), 1)
        // This is a static field on PictureSelectionConfig, so each file chooser request resets it
        // for all later picker use.
        PictureSelectionConfig.BxxxBx3821x = ImageLoaderImpl()
        request.selectLimit(1)
            .apply { selectionConfig.Aa9944Aaaaa = false }
            .forResult(
                MediaSelectCallback(filePathCallback)
            )
        // Returning true tells the WebView that this client will deliver the result to
        // filePathCallback itself.
        return true
    }

    /**
     * 图片选择回调
     */
    class MediaSelectCallback(val callback: ValueCallback<Array<Uri?>?>?) :
        ResultCallback<LocalMedia> {
        override fun onCancel() {
            // Passing null tells the WebView that no file was chosen, which ends the pending file
            // request.
            callback?.onReceiveValue(null)
        }

        override fun onResult(result: ArrayList<LocalMedia>?) {
            // Only the first item is used, which matches the selection limit of one. A null result
            // list sends nothing back.
            result?.get(0)?.run {
                callback?.onReceiveValue(arrayOf(Uri.parse(this.AAa2aa378aa())))
            }
        }

    }
}
