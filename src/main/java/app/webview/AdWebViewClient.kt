package app.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The pages' client: tells the listener of a page's start, end and load error, shows [errorView] while the page
 * failed, and hands links the WebView cannot open (tel:, mailto:, other apps' schemes) to the app that can; with
 * [Constants.MODE_EXTERNAL] web links open in the device's browser too.
 */
class AdWebViewClient(
    private val activity: Activity,
    private val mode: Int,
    private val listener: WebPageListener?,
    private val errorView: View,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val web = request.url.scheme == "http" || request.url.scheme == "https"
        if (web && mode != Constants.MODE_EXTERNAL) return false
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, request.url))
        } catch (e: ActivityNotFoundException) {
            listener?.onError(e)
        }
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        errorView.visibility = View.GONE
        listener?.onPageStarted(url)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        listener?.onPageFinished(url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (!request.isForMainFrame) return
        errorView.visibility = View.VISIBLE
        listener?.onError(Exception(error.description?.toString()))
    }
}
