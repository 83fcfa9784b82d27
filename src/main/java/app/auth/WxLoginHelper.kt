/*
 * Drives a WeChat OpenSDK sign-in from request to login. sendAuthRequest shows the shared loading
 * dialog and sends a SendAuth request carrying wxState. handleAuthResponse later checks the
 * returned state and maps the SDK error code onto the caller's DialogCallbacks. On success it
 * hands the returned code to UserManager.login. The app id and IWXAPI are each built lazily once
 * from app config; if no id is configured, wxApi stays null and sending falls to the toast branch.
 * The single loadingDialog is dismissed on the failure, denial and cancel branches and inside both
 * login callbacks.
 */
package app.auth

import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.lifecycleScope
import ad.listener.EventTracker
import ads.DialogCallbacks
import ads.UserManager
import app.base.AppConfigManager
import app.base.BaseDialogActivity
import app.device.AppContext
import app.device.ToastUtils
import app.loading.LoadingDialogFragment
import app.log.DebugLogger
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxLoginHelper {
    val instance get() = this

    @JvmField
    val dialogTag: String = StringDecoder.decode("", "")
    
    /**
     * Kotlin lazy caches its first result even when it is null, so a config read before the id is
     * available leaves accessToken null for the process lifetime.
     */
    private val accessTokenLazy = lazy {
        AppConfigManager.instance.getConfig()?.wechatAppId
    }
    val accessToken: String? by accessTokenLazy

    private val wxApiLazy = lazy {
        // Throws if AppContext.appContext is still unset on first access; a null accessToken
        // yields a null wxApi rather than a call to the factory.
        accessToken?.let { WXAPIFactory.createWXAPI(AppContext.appContext!!, it, false) }
    }
    val wxApi: IWXAPI? by wxApiLazy

    var wxState: String? = null
    var loadingDialog: LoadingDialogFragment? = null

    /**
     * The isAdded check keeps dismissal limited to a dialog that is currently attached.
     */
    fun dismissLoadingDialog() {
        if (loadingDialog?.isAdded == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }
    }

    fun handleAuthResponse(activity: BaseDialogActivity, 
                          result: AuthResult, 
                          loginCallback: DialogCallbacks?) {
        // Rejects any response whose state differs from the wxState sent with the request,
        // treating it as a failed login.
        if (result.stateStr != wxState) {
            dismissLoadingDialog()
            DebugLogger.show(R.string.login_failed)
            loginCallback?.onConfirm()
            return
        }

        when (result.errorCode) {
            BaseResp.ErrCode.ERR_OK -> {
                val code = result.code
                // A success code without an auth code ends as a failure, but no loginCallback
                // method is called here.
                if (code == null) {
                    dismissLoadingDialog()
                    DebugLogger.show(R.string.login_failed)
                } else {
                    // Tied to the activity's lifecycleScope, so the login work is cancelled if the
                    // activity is destroyed first.
                    UserManager.login(
                        activity.lifecycleScope,
                        1,
                        code,
                        object : DialogCallbacks {
                            // onSkip is the success path of the login and is passed to the
                            // caller's onSkip; onConfirm below is the failure path.
                            override fun onSkip() {
                                EventTracker.instance.track(StringDecoder.decode("", ""))
                                DebugLogger.show(R.string.login_success)
                                loginCallback?.onSkip()
                                dismissLoadingDialog()
                            }

                            override fun onConfirm() {
                                EventTracker.instance.track(StringDecoder.decode("", ""))
                                loginCallback?.onConfirm()
                                dismissLoadingDialog()
                                DebugLogger.show(R.string.login_failed)
                            }

                            override fun onRetry() {}

                            override fun onDismiss2() {}
                        }
                    )
                }
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                dismissLoadingDialog()
                DebugLogger.show(R.string.login_denied)
                loginCallback?.onDismiss2()
            }
            // Cancel maps to onRetry, denial to onDismiss2, and every other code to onConfirm, the
            // same path as failure.
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                dismissLoadingDialog()
                DebugLogger.show(R.string.login_cancelled)
                loginCallback?.onRetry()
            }
            else -> {
                dismissLoadingDialog()
                DebugLogger.show(R.string.login_failed)
                loginCallback?.onConfirm()
            }
        }
    }

    fun sendAuthRequest(activity: BaseDialogActivity? = null) {
        // A null wxApi and an uninstalled app both give a non-true result and take the else
        // branch.
        when (wxApi?.isWXAppInstalled) {
            true -> {
                activity?.let { showLoadingDialog(it) }
                val req = SendAuth.Req().apply {
                    scope = StringDecoder.decode("", "")
                    state = wxState
                }
                wxApi?.sendReq(req)
                ApplicationLifecycleObserver.SINGLETON.canChangeIcon = false
            }
            else -> {
                ToastHelper.showToast("", "", ToastUtils)
            }
        }
    }

    fun showLoadingDialog(activity: BaseDialogActivity) {
        // One fragment instance is reused; an already added instance is dismissed first, since
        // showing an added fragment again throws IllegalStateException.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment()
        }
        if (loadingDialog?.isAdded == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }
        loadingDialog?.show(activity.supportFragmentManager, StringDecoder.decode("", ""))
    }
}
