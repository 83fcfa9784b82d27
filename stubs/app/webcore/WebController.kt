/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which the app carries relocated under its own names
 * (app.webcore; the web fragment's obfuscated copy of the same calls is pointed here). A WebView put into the given
 * container with the given clients and script objects, loading its page by GET or POST. Called members only.
 */
package app.webcore

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

class WebController private constructor(val webView: PageView) {

    /** Values the host keeps for its page. */
    val valueStore = HashMap<String, Any>()

    /** Whether the page's view is on screen and not destroyed. */
    fun isReady(): Boolean = webView.parent != null

    fun addJavascriptInterface(name: String, obj: Any) = webView.addJavascriptInterface(obj, name)

    /** Goes one page back in the view's history; false when there is none. */
    fun back(): Boolean = webView.canGoBack().also { if (it) webView.goBack() }

    /** The page's WebView, which follows its host's life (onPause/onResume of WebView, onDestroy). */
    class PageView(context: Context) : WebView(context) {
        fun onDestroy() {
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
    }

    /** STRICT_CHECK keeps the page from the device's files. */
    enum class SecurityMode { DEFAULT_CHECK, STRICT_CHECK }

    class Builder internal constructor(private val fragment: Fragment) {
        private var container: ViewGroup? = null
        private var params: ViewGroup.LayoutParams? = null
        private var chromeClient: WebChromeClient? = null
        private var viewClient: WebViewClient = WebViewClient()
        private var errorClient: WebViewClient? = null
        private var securityMode = SecurityMode.DEFAULT_CHECK
        private val jsObjects = LinkedHashMap<String, Any>()
        private var view: PageView? = null

        fun setContainer(container: ViewGroup, params: ViewGroup.LayoutParams) = apply {
            this.container = container
            this.params = params
        }

        fun builder() = this
        fun setWebChromeClient(client: WebChromeClient) = apply { chromeClient = client }
        fun setWebViewClient(client: WebViewClient) = apply { viewClient = client }

        /** A client that also hears of the page's starts and load errors. */
        fun setErrorClient(client: WebViewClient) = apply { errorClient = client }
        fun setSecurityMode(mode: SecurityMode) = apply { securityMode = mode }
        fun addJavascriptInterface(name: String, obj: Any) = apply { jsObjects[name] = obj }
        fun build() = this

        /** Makes the WebView and puts it into the container. */
        fun attach() = apply {
            val page = PageView(fragment.requireContext())
            page.settings.javaScriptEnabled = true
            page.settings.domStorageEnabled = true
            page.settings.allowFileAccess = securityMode != SecurityMode.STRICT_CHECK
            page.webViewClient = Clients(viewClient, errorClient)
            chromeClient?.let { page.webChromeClient = it }
            jsObjects.forEach { (name, obj) -> page.addJavascriptInterface(obj, name) }
            container?.addView(page, params)
            view = page
        }

        fun load(url: String?): WebController = controller().apply { webView.loadUrl(url ?: "") }

        fun post(url: String?, data: ByteArray): WebController = controller().apply { webView.postUrl(url ?: "", data) }

        private fun controller() = WebController(view ?: attach().view!!)
    }

    private class Clients(val main: WebViewClient, val error: WebViewClient?) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
            main.shouldOverrideUrlLoading(view, request)

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            main.onPageStarted(view, url, favicon)
            error?.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String?) = main.onPageFinished(view, url)

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            main.onReceivedError(view, request, error)
            this.error?.onReceivedError(view, request, error)
        }
    }

    companion object {
        @JvmStatic
        fun create(fragment: Fragment) = Builder(fragment)
    }
}
