/*
 * Base activity that applies an optional theme from an intent extra, shows a subclass's view
 * binding and tracks the lifecycle stage in pageState. While analytics are enabled, it also
 * reports start, resume, pause (with visible time) and back presses to AdAnalytics. onCreate
 * applies the theme, calls super, sets the content, applies the orientation, checks for a shortcut
 * launch and then calls initViews. Three lazily created dialog fragments are shown with isAdded
 * guards, so repeated calls do not add them twice.
 */
package app.base

import ad.listener.AdAnalytics
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.device.FeatureSwitch
import app.device.readThemeBoolean
import app.loading.ClearProgressDialog
import app.loading.DimProgressDialog
import app.loading.HintDialog
import app.loading.LoadingDialog2
import app.shortcuts.ShortcutHelper
import app.util2.StringDecoder
import app.theme.ThemeHelper
import com.app.mobile.ui.core.getAppVariant

abstract class BaseDialogActivity : AppCompatActivity() {
    abstract fun getViewBinding (): ViewBinding

    /**
     * Read once, on first access. It is 0 when the extra is missing, which onCreate treats as no
     * theme to apply.
     */
    val themeResource: Int by lazy { intent.getIntExtra(StringDecoder.decode("",""), 0) }
    open fun getDefaultOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    val progressDialog by lazy { HintDialog() }
    /**
     * The dialog class depends on the app variant and is chosen once, when the dialog is first
     * used.
     */
    val bindingDialog by lazy {
        if(getAppVariant() == StringDecoder.decode("",""))
            ClearProgressDialog()
        else DimProgressDialog()
    }
    fun dismissBindingDialog () {
        if (bindingDialog.isAdded)
            bindingDialog.dismissAllowingStateLoss()
    }
    fun dismissProgressDialog() {
        if (progressDialog.isAdded && progressDialog.isAdded)
            progressDialog.dismissAllowingStateLoss()
    }

    /**
     * While the dialog is attached, further calls do nothing.
     */
    fun showBindingDialog() {
        if (!bindingDialog.isAdded)
            bindingDialog.show(supportFragmentManager, StringDecoder.decode("",""))
    }

    fun showHintResource(hintTextRes: Int) {
        showHintResourceIn(hintTextRes, supportFragmentManager)
    }

    fun showHintResourceIn(hintTextRes: Int, fragmentManager: FragmentManager) {
        showHintIn(getString(hintTextRes), fragmentManager)
    }

    fun showHint(hintText: String = "") {
        showHintIn(hintText, supportFragmentManager)
    }

    fun showHintIn(hintText: String = "", fragmentManager: FragmentManager) {
        showHintCancelableIn(hintText, true, fragmentManager)
    }

    fun showHintCancelable(hintText: String = "", cancelable: Boolean) {
        showHintCancelableIn(hintText, cancelable, supportFragmentManager)
    }

    /**
     * All hint overloads end here, and showHint and showHintIn pass cancelable as true. The text
     * and the cancelable flag are set before the isAdded check, so a call while the dialog is
     * already shown updates its fields without showing it again.
     */
    fun showHintCancelableIn(hintText: String = "", cancelable: Boolean, fragmentManager: FragmentManager) {
        progressDialog.hintText = hintText
        progressDialog.isCancelable = cancelable
        // The lookup result is not used
        fragmentManager.findFragmentByTag(StringDecoder.decode("",""))
        if (!progressDialog.isAdded)
            progressDialog.show(fragmentManager, StringDecoder.decode("",""))
    }

    val loadingDialog: LoadingDialog2 by lazy{ LoadingDialog2() }
    fun showLoadingDialog() {
        if (!loadingDialog.isAdded)
            loadingDialog.show(supportFragmentManager, StringDecoder.decode("",""))
    }

    /**
     * Runs after setContentView in onCreate. Subclasses change the value by overriding
     * getDefaultOrientation.
     */
    private fun applyOrientation() {
        // On API 26 the orientation is left alone when readThemeBoolean reports true
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !readThemeBoolean(this)) {
            requestedOrientation = getDefaultOrientation()
        }
    }
    /**
     * Set in onResume from elapsedRealtime, which does not jump with wall-clock changes. onPause
     * subtracts it to get the visible time: resume at 10000 and pause at 13500 reports 3500 ms.
     */
    var startTimeMillis: Long = 0L
    /**
     * Follows the lifecycle: Empty after create, Margin on start, Footer on resume, Header on
     * pause, Padding on stop and Spacer on destroy. It is Blank only before onCreate.
     */
    var pageState : Label = Label.BlankLabel
    abstract fun getScreenName (): String

    open fun isTransparentStatusBar(): Boolean = false

    abstract fun initViews ()

    abstract fun getScreenConfig (): BaseViewModel

    /**
     * The back event is reported after super has handled it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isAnalyticsEnabled()) {
            AdAnalytics.reportEvent("${getScreenName()}${StringDecoder.decode("","")}")
        }
    }

    /**
     * Content is drawn behind the status bar unless fitSys is true. Passing dark as true sets the
     * light status bar appearance, which gives dark icons.
     */
    fun configureStatusBar(
        dark: Boolean = false,
        fitSys: Boolean = false
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, fitSys)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).also {
            it?.show(WindowInsetsCompat.Type.statusBars())
            it?.isAppearanceLightStatusBars = dark
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView, so views inflate with it.
        if (themeResource != 0) {
            ThemeHelper.applyTheme(this, themeResource)
        }

        // Touches the decor view before super.onCreate
        window.decorView

        super.onCreate(savedInstanceState)
        pageState = Label.EmptyLabel
        if (isAnalyticsEnabled()) {
            AdAnalytics.reportStart("${getScreenName()}${StringDecoder.decode("","")}")
        }

        setContentView(getViewBinding().root)
        applyOrientation()

        // A launch extra that starts with the decoded prefix is passed to
        // ShortcutHelper.recordLaunch with that prefix removed. A missing extra is skipped.
        intent.getStringExtra(StringDecoder.decode("",""))
            ?.let { launchAction ->
                if (launchAction.startsWith(StringDecoder.decode("",""))) {
                    ShortcutHelper.recordLaunch(
                        this,
                        launchAction.removePrefix(StringDecoder.decode("",""))
                    )
                }
            }
        // Runs last, so subclasses can rely on the binding already being the content view.
        initViews()
    }

    override fun onStart() {
        super.onStart()
        pageState = Label.MarginLabel
    }

    override fun onResume() {
        super.onResume()
        pageState = Label.FooterLabel
        // Checked on every resume, so a change to FeatureSwitch takes effect the next time the
        // screen comes back.
        if (FeatureSwitch.enabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        startTimeMillis = SystemClock.elapsedRealtime()
        if (isAnalyticsEnabled()) {
            AdAnalytics.reportResume("${getScreenName()}${StringDecoder.decode("","")}")
        }
    }

    override fun onPause() {
        super.onPause()
        pageState = Label.HeaderLabel
        if (isAnalyticsEnabled()) {
            AdAnalytics.reportPause(
                "${getScreenName()}${StringDecoder.decode("","")}",
                SystemClock.elapsedRealtime() - startTimeMillis
            )
        }
    }

    override fun onStop() {
        super.onStop()
        pageState = Label.PaddingLabel
    }

    override fun onDestroy() {
        super.onDestroy()
        pageState = Label.SpacerLabel
    }

    /**
     * Overriding this to return false stops every AdAnalytics call made in this class.
     */
    open fun isAnalyticsEnabled(): Boolean = true
}
