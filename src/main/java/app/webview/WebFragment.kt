/*
 * Hosts a web page inside a view-binding fragment. setupViews builds a WebController into the
 * binding's container, then loads the URL or posts the byte body read from the arguments that
 * create writes. Page events arrive through WebPageListener and are passed to webPageListener only
 * while resumed, and pause, resume and destroy are passed on to the web view. agentWeb exists only
 * after setupViews, so most members check isInitialized first.
 */
package app.webview

import app.filechooser.FileChooserWebChromeClient
import app.webcore.WebController

import app.databinding.WebFragmentBinding

import app.base.ViewBindingFragment
import app.util2.StringDecoder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.CallSuper

open class WebFragment : ViewBindingFragment<WebFragmentBinding>(), WebPageListener {

    companion object factory {
        @JvmStatic
        fun create(url: String, loadModel: Int = 0, byteArray: ByteArray? = null): WebFragment {
            val fragment = WebFragment()
            val bundle = Bundle().apply {
                putString(StringDecoder.decode("", ""), url)
                putInt(StringDecoder.decode("", ""), loadModel)
                putByteArray(StringDecoder.decode("", ""), byteArray)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    @JvmField
    var webPageListener: WebPageListener? = null

    lateinit var agentWeb: WebController

    fun setWebPageListener(webPageListener: WebPageListener) {
        this.webPageListener = webPageListener
    }

    @CallSuper
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebFragmentBinding {
        return WebFragmentBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    @CallSuper
    override fun setupViews() {
        // A subclass's initialUrl takes precedence over the url argument.
        val url = initialUrl ?: arguments?.getString(StringDecoder.decode("", ""))
        val loadModeObj = arguments?.getInt(StringDecoder.decode("", ""))
        // The fallback of 0 applies only when arguments is null, since getInt returns a value
        // whenever the bundle exists.
        val loadModel = loadModeObj ?: 0
        val data = arguments?.getByteArray(StringDecoder.decode("", ""))

        // Extra JavaScript objects are registered before build and before the first load or post.
        val builder = WebController.create(this)
            .setContainer(binding.webContainer, FrameLayout.LayoutParams(-1, -1))
            .builder()
            .setWebChromeClient(FileChooserWebChromeClient(this, requireActivity()))
            .setWebViewClient(AdWebViewClient(requireActivity(), loadModel, this, binding.frameLayout))
            .setErrorClient(ErrorWebViewClient())
            .setSecurityMode(WebController.SecurityMode.STRICT_CHECK)
            .apply {
                extraJsObjects?.forEach { (name, obj) ->
                    addJavascriptInterface(name, obj)
                }
            }
            .build()
            .attach()

        // With a body, for example from create(url, 0, bytes), the URL is posted; otherwise it is
        // loaded.
        agentWeb = if (data != null) builder.post(url, data) else builder.load(url)
    }

    open val initialUrl: String?
        get() = null

    open val extraJsObjects: Map<String, Any>?
        get() = null

    /**
     * Before setupViews the call does nothing; objects needed from the first page belong in
     * extraJsObjects.
     */
    fun addJavascriptObject(name: String, obj: Any) {
        if (::agentWeb.isInitialized) {
            agentWeb.addJavascriptInterface(name, obj)
        }
    }

    fun reloadWeb() {
        // Requires setupViews to have run, because agentWeb is lateinit and is not checked here.
        agentWeb.webView.loadUrl("")
    }

    fun handleBack(): Boolean {
        // Returns false before setupViews; otherwise returns what agentWeb.back() reports.
        return if (::agentWeb.isInitialized) agentWeb.back() else false
    }

    // True when the web view has history entries before the current page.
    override fun isEdgeToEdge(): Boolean = agentWeb.webView.copyBackForwardList().currentIndex > 0

    override fun onReceivedTitle(title: String?) {
        // While not resumed, events are dropped, not queued, so a title that arrives while paused
        // is never delivered.
        if (isResumed) webPageListener?.onReceivedTitle(title)
    }

    override fun onPageStarted(url: String?) {
        if (isResumed) webPageListener?.onPageStarted(url)
    }

    override fun onPageFinished(url: String?) {
        if (isResumed) webPageListener?.onPageFinished(url)
    }

    override fun onError(error: Exception) {
        if (isResumed) webPageListener?.onError(error)
    }

    override fun onPause() {
        super.onPause()
        // Runs after super.onPause and is skipped if setupViews never ran.
        if (::agentWeb.isInitialized) agentWeb.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (::agentWeb.isInitialized) agentWeb.webView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::agentWeb.isInitialized) agentWeb.webView.onDestroy()
    }
}
