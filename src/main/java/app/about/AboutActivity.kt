/*
 * Shows an about screen as a dialog-style activity. The icon, label and version are read once from
 * AppInfoViewModel's state flows in initViews. Taps on the agreement, policy and description views
 * open BrowserActivity with a link. Repeated taps on the icon open a dialog with channel,
 * timestamp and network type, and that text can be copied to the clipboard. clickCount is the only
 * state kept between taps.
 */
package app.about

import ad.listener.EventTracker
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import adtrack.AdEventTracker
import app.base.BaseDialogActivity
import app.channel.source.ChannelManager
import app.databinding.ActivityAboutBinding
import app.device.ToastUtils
import app.integrity.check.ChannelInfo
import app.integrity.check.NetworkStatus
import app.brivelin.ToastHelper
import app.prefs.AppPreferences
import app.util2.StringDecoder
import app.webview.BrowserActivity
import app.window.WindowHelper
import com.app.mobile.ui.core.R

/**
 * 关于页面
 */
class AboutActivity : BaseDialogActivity(), View.OnClickListener {
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityAboutBinding.inflate(layoutInflater)
    }
    /**
     * onHiddenDebugTap raises this until it exceeds 7: taps 1 to 8 take it from 0 to 8, the ninth
     * tap shows the dialog, and the count goes back to 0.
     */
    var clickCount = 0 // 添加开发者调试信息的方式为多次点击图标
    private val appInfoViewModel: AppInfoViewModel by viewModels()
    override fun getViewBinding(): ActivityAboutBinding = binding

    /**
     * The same view model instance serves as the screen config handed to the base class.
     */
    override fun getScreenConfig() = appInfoViewModel

    /**
     * Returns name of the current screen.
     */
    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun initViews() {
        WindowHelper.setStatusBarColor(this, Color.WHITE, true)
        (binding.titleBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The top margin equals the status bar height, so the title bar is laid out below the
            // white status bar set just above.
            setMargins(0, WindowHelper.getStatusBarHeight(this@AboutActivity), 0, 0)
            binding.titleBar.setup()
        }
        // The flows are read once through value, so a later emission does not update these views.
        binding.appIcon.setImageDrawable(appInfoViewModel.iconFlow.value)
        binding.appName.text = appInfoViewModel.labelFlow.value
        binding.appVersion.text = getString(R.string.version_format, appInfoViewModel.versionFlow.value)
        binding.appDescription.text = StringDecoder.decode("", "") + getString(R.string.app_copyright)
        binding.userAgreementView.setOnClickListener(this)
        binding.privacyPolicyView.setOnClickListener(this)
        binding.appDescription.setOnClickListener {
            onAboutLinkClick(it)
        }
        binding.appIcon.setOnClickListener {
            onHiddenDebugTap(it)
        }
    }

    /**
     * Builds the same string as onHiddenDebugTap but writes it to Log.d instead of showing it.
     */
    fun logDebugInfo() {
        val debugInfo = StringDecoder.decode("", "") + ChannelManager.channel +
                StringDecoder.decode("", "") + run {
                    // begin and end bracket only the timestamp lookup, and the run block returns
                    // the timestamp for concatenation.
                    AdEventTracker.getInstance().begin()
                    val timestamp = ChannelInfo.getTimestamp()
                    AdEventTracker.getInstance().end()
                    timestamp
                } +
                StringDecoder.decode("", "") + NetworkStatus.getNetworkType()
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + debugInfo)
    }

    fun onAboutLinkClick(view: View) {
        BrowserActivity.start(this, StringDecoder.decode("", ""))
    }

    fun onHiddenDebugTap(view: View) { // 用户多次点击后调出debug信息方便开发
        if (clickCount > 7) {
            clickCount = 0
            val debugInfo = StringDecoder.decode("", "") + ChannelManager.channel +
                    StringDecoder.decode("", "") + run {
                        AdEventTracker.getInstance().begin()
                        val timestamp = ChannelInfo.getTimestamp()
                        AdEventTracker.getInstance().end()
                        timestamp
                    } +
                    StringDecoder.decode("", "") + NetworkStatus.getNetworkType()
            // The negative button copies exactly the string shown in the message.
            val alertDialog = AlertDialog.Builder(this)
                .setMessage(debugInfo)
                .setNegativeButton(StringDecoder.decode("", "")) { _, _ -> copyDebugInfo(debugInfo) }
                .create()
            alertDialog.show()
            // Each time the dialog is shown, a boolean preference is set to false.
            AppPreferences.getInstance().putBoolean(StringDecoder.decode("", ""), false)
        } else {
            ++clickCount
        }
    }

    private fun copyDebugInfo(debugInfo: String) {
        val manager = getSystemService(StringDecoder.decode("", "")) as ClipboardManager
        // The clip has a null label, and setting it replaces the current primary clip.
        val data = ClipData.newPlainText(null, debugInfo)
        manager.setPrimaryClip(data)
        ToastUtils.shortToast("", "", ToastHelper)
    }

    /**
     * Only the two views registered with this listener are handled, and any other view does
     * nothing. Each branch reports a click under the screen name plus a suffix before it opens the
     * page from a string resource.
     */
    override fun onClick(v: View?) {
        if (v == binding.userAgreementView) {
            EventTracker.reportClick(getScreenName() + StringDecoder.decode("", ""))
            BrowserActivity.start(this, getString(R.string.user_agreement))
        } else if (v == binding.privacyPolicyView) {
            EventTracker.reportClick(getScreenName() + StringDecoder.decode("", ""))
            BrowserActivity.start(this, getString(R.string.privacy_policy))
        }
    }
}
