package app.webview

import EhhhhEh4172.A173aaa6Aaa_2
import EhhhhEh4172.Aaa4Aaa703a_2

import app.databinding.WebFragmentBinding

import app.base.ViewBindingFragment
import app.util2.StringDecoder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.CallSuper

open class WebFragment : ViewBindingFragment<WebFragmentBinding>(), WebPageListener {

    companion object {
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

    lateinit var agentWeb: A173aaa6Aaa_2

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
        val url = initialUrl ?: arguments?.getString(StringDecoder.decode("", ""))
        val loadModeObj = arguments?.getInt(StringDecoder.decode("", ""))
        val loadModel = loadModeObj ?: 0
        val data = arguments?.getByteArray(StringDecoder.decode("", ""))

        val builder = A173aaa6Aaa_2.Aa8146aaaaA(this)
            .BBxxx519x0x(binding.webContainer, FrameLayout.LayoutParams(-1, -1))
            .A0aa609aaaA()
            .A867aaa6aAa(FileChooserWebChromeClient(this, requireActivity()))
            .AAa608aaaa4(AdWebViewClient(requireActivity(), loadModel, this, binding.frameLayout))
            .A4Aaa277aaa(ErrorWebViewClient())
            .A6aA900aaaa(A173aaa6Aaa_2.A2aaa476aaA_2.STRICT_CHECK)
            .apply {
                extraJsObjects?.forEach { (name, obj) ->
                    A0aa609aaaA(name, obj)
                }
            }
            .A2076aAaaaa()
            .A1aa605aaAa()

        agentWeb = if (data != null) builder.A173aaa6Aaa(url, data) else builder.A170aaAaaa(url)
    }

    open val initialUrl: String?
        get() = null

    open val extraJsObjects: Map<String, Any>?
        get() = null

    fun addJavascriptObject(name: String, obj: Any) {
        if (::agentWeb.isInitialized) {
            agentWeb.Aa9944Aaaaa.A0aa609aaaA(name, obj)
        }
    }

    fun reloadWeb() {
        (agentWeb.A867aaa6aAa() as Aaa4Aaa703a_2).A170aaAaaa("")
    }

    fun handleBack(): Boolean {
        return if (::agentWeb.isInitialized) agentWeb.A1aa605aaAa() else false
    }

    // True when the web view has history entries before the current page.
    override val isEdgeToEdge: Boolean
        get() = agentWeb.A173aaa6Aaa.webView.copyBackForwardList().currentIndex > 0

    override fun onReceivedTitle(title: String?) {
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
        if (::agentWeb.isInitialized) agentWeb.Aa0aaAa173a.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (::agentWeb.isInitialized) agentWeb.Aa0aaAa173a.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::agentWeb.isInitialized) agentWeb.Aa0aaAa173a.onDestroy()
    }
}
