/*
 * Hosts a WebView, built through WebController, inside a view-binding fragment and relays its page
 * events to an optional listener. setupViews installs the web clients, including a file-chooser
 * chrome client and an ad web view client. It also sets strict security mode, registers a
 * UserInfoBridge JavaScript interface and loads a page. Because webController is lateinit,
 * putValue, isControllerReady and the lifecycle overrides each check that it is initialized first,
 * and they do nothing before setupViews has run.
 */
package app.filechooser

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import app.base.ViewBindingFragment
import app.databinding.WebFragmentBinding
import app.util2.StringDecoder
import app.webcore.WebController
import app.webview.AdWebViewClient
import app.webview.ErrorWebViewClient
import app.webview.WebPageListener

open class WebPageFragment : ViewBindingFragment<WebFragmentBinding>(), WebPageListener {

    private var webPageListener: WebPageListener? = null

    fun setWebPageListener(webPageListener: WebPageListener) {
        this.webPageListener = webPageListener
    }

    /**
     * Events are dropped, not queued, when the fragment is not resumed or no listener is set, and
     * the same rule holds for the three callbacks below.
     */
    override fun onError(e: Exception) {
        if (isResumed)
            webPageListener?.onError(e)
    }

    override fun onPageStarted(url: String?) {
        if (isResumed)
            webPageListener?.onPageStarted(url)
    }

    override fun onReceivedTitle(title: String?) {
        if (isResumed)
            webPageListener?.onReceivedTitle(title)
    }

    override fun onPageFinished(url: String?) {
        if (isResumed)
            webPageListener?.onPageFinished(url)
    }

    override fun isPageTracking(): Boolean = false

    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * Assigned only in setupViews, so any access elsewhere must first check isInitialized.
     */
    lateinit var webController: WebController

    @CallSuper
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebFragmentBinding =
        WebFragmentBinding.inflate(inflater, container, false)

    @CallSuper
    override fun setupViews() {
        // Despite its name, this is an Int argument passed to AdWebViewClient. It is 0 when
        // arguments are null, and getInt also yields 0 when the key is absent.
        val url = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        // The container layout params of -1 by -1 are MATCH_PARENT in both directions, so the
        // WebView fills binding.container.
        webController = WebController.create(this)
            .setContainer(binding.container, FrameLayout.LayoutParams(-1, -1))
            .builder()
            .run {
                setWebChromeClient(FileChooserWebChromeClient(this@WebPageFragment, requireActivity()))
                    .setWebViewClient(
                        AdWebViewClient(
                            requireActivity(),
                            url,
                            this@WebPageFragment,
                            binding.layout,
                        )
                    )
                    .setErrorClient(ErrorWebViewClient())
                    .setSecurityMode(WebController.SecurityMode.STRICT_CHECK)
            }
            .apply { addJavascriptInterface(StringDecoder.decode("", ""), UserInfoBridge()) }
            .build()
            .attach()
            .load(StringDecoder.decode("", ""))
    }

    /**
     * Before setupViews creates the controller the value is silently discarded, not stored for
     * later.
     */
    fun putValue(key: String, value: Any) {
        if (::webController.isInitialized) {
            webController.valueStore.put(key, value)
        }
    }

    /**
     * Returns false until setupViews has run, and afterwards whatever the controller reports.
     */
    fun isControllerReady(): Boolean = ::webController.isInitialized && webController.isReady()

    override fun onDestroy() {
        super.onDestroy()
        if (::webController.isInitialized)
            // Skipped when the view was never set up, for example if the fragment is destroyed
            // before setupViews.
            webController.webView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (::webController.isInitialized)
            // Forwards pause to the WebView only once the controller exists.
            webController.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (::webController.isInitialized)
            webController.webView.onResume()
    }

}
