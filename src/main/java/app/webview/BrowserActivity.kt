/*
 * Hosts a WebFragment in a dialog-style activity. initViews reads the launch extras, builds the
 * fragment from them, adds it to the container and registers this activity as its WebPageListener.
 * Page events then come back here: a finished page dismisses the progress dialog and a received
 * title fills the title bar. Back presses go to the fragment first. The companion builds the
 * launch intent, and a true boolean extra makes initViews also load an ad and show it over the
 * root view.
 */
package app.webview

import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.databinding.DialogPageBinding
import app.device.ToastUtils
import app.window.WindowHelper as WindowUtils
import app.log.AppLogger as LogUtils
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import com.app.mobile.ui.core.R

class BrowserActivity : BaseDialogActivity(), WebPageListener {

    /**
     * Lazy, so every getViewBinding call returns the one binding inflated on first access.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DialogPageBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): DialogPageBinding {
        return binding
    }

    private val viewModel: BaseViewModel by viewModels()

    override fun getScreenConfig(): BaseViewModel {
        return viewModel
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Null until initViews runs, and onBackPressed uses a safe call, so a back press before then
     * falls through to the default handling.
     */
    var fragment: WebFragment? = null

    override fun initViews() {
        showHint(StringDecoder.decode("", ""))

        // Pushing the title bar down by the status bar height keeps it from sitting under the
        // status bar.
        val lp = getViewBinding().titleBar.layoutParams
        (lp as ConstraintLayout.LayoutParams).setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)
        WindowUtils.setStatusBarColor(this, Color.WHITE, true)
        getViewBinding().titleBar.setup()

        // A missing URL becomes an empty string, a missing channel becomes 0, and the bytes stay
        // null.
        val url = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        val channelId = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        val bytes = intent.getByteArrayExtra(StringDecoder.decode("", ""))

        fragment = WebFragment.factory.create(url, channelId, bytes).apply {
            setWebPageListener(this@BrowserActivity)
        }

        // commitAllowingStateLoss still adds the fragment if the activity state was already saved,
        // but that add can be lost on restore.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, fragment!!)
            .commitAllowingStateLoss()

        LogUtils.logv(StringDecoder.decode("", "") + getViewBinding().titleBar.background)

        val needReset = intent.getBooleanExtra(StringDecoder.decode("", ""), false)

        if (needReset) {
            // The callback is tied to lifecycleScope, so the load is bound to this activity's
            // lifecycle.
            AdManager.AdPlacement.get().loadAd(1020,
                callback = object : AdLoadCallback {
                    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                        adFlyweight.show2(this@BrowserActivity, getViewBinding().root, null)
                    }

                    override fun onAdTimeout() {

                    }
                }, scope = lifecycleScope)
        }
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            url: String,
            needInternal: Boolean = false,
            byteArray: ByteArray? = null,
        ) {
            context.startActivity(createIntent(context, url, needInternal, byteArray))
        }

        @JvmStatic
        fun createIntent(
            context: Context,
            url: String,
            needInternal: Boolean = false,
            byteArray: ByteArray? = null,
        ): Intent {
            // Each argument is stored under its own decoded key, and these keys must match the
            // ones initViews reads.
            return Intent(context, BrowserActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), url)
                putExtra(StringDecoder.decode("", ""), needInternal)
                putExtra(StringDecoder.decode("", ""), byteArray)
            }
        }
    }

    override fun onError(e: Exception) {
        ToastUtils.showToast("", "", ToastHelper)
    }

    override fun onPageStarted(url: String?) {

    }

    override fun onPageFinished(url: String?) {
        // Ends the progress state once the fragment reports the page as loaded.
        dismissProgressDialog()
    }

    override fun onReceivedTitle(title: String?) {
        getViewBinding().titleBar.setTitle(title)
    }

    // 後鍵交給 fragment
    override fun onBackPressed() {
        // The comparison with true treats both a null fragment and an unhandled back press as not
        // handled.
        val handled = fragment?.handleBack() == true
        if (!handled) super.onBackPressed()
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }
}
