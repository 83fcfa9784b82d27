/*
 * Runs a WeChat login screen: the button checks that WeChat is installed, then sends a SendAuth
 * request, and the result comes back as an AuthResult event on the event bus. handleAuthResponse
 * checks the returned state and error code, and on success passes the authorization code to
 * UserManager.login with this activity as the callback. The callback overrides then fetch user
 * info. onUserInfoLoaded starts the ad calls, shows waitingDialog and requests permissions. The
 * permission result closes that same dialog and opens MainActivity in a cleared task.
 */
package app.wxlogin

import ad.bridge.AdStrategyManager
import ad.loader.AdManager
import ads.DialogCallbacks
import ads.UserInfoCallback
import ads.UserManager
import android.animation.ValueAnimator
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.proto.GetUinfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.about.AppInfoViewModel
import app.animation2.HintDialogFragment2
import app.auth.AuthResult
import app.base.AppConfigManager
import app.base.BaseDialogActivity
import app.device.ToastUtils
import app.events.EventBus
import app.events.ServiceLocator
import app.fragment2.MainActivity
import app.brivelin.ToastHelper
import app.ui.binding2.WechatLoginBinding
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import display.ScreenUtil
import app.log.DebugLogger
import app.window.WindowHelper
import kotlinx.coroutines.Dispatchers

/**
 * 微信登录界面
 * 用户通过微信授权完成登录
 */
class WeChatLoginActivity : BaseDialogActivity(), DialogCallbacks,UserInfoCallback {
    /**
     * Only a result carrying this code, from the request in onUserInfoLoaded, leads to
     * MainActivity.
     */
    private val PERMISSION_REQUEST_CODE = 12113

    /**
     * Built on first use with the app id from AppConfigManager, which is null when getConfig()
     * returns null; the false argument turns off the SDK's signature check.
     */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, AppConfigManager.getConfig()?.wechatAppId, false)
    }

    /**
     * One shared instance, so the dialog shown in onUserInfoLoaded is the one dismissed in
     * onRequestPermissionsResult.
     */
    private val waitingDialog:HintDialogFragment2 by lazy {
        HintDialogFragment2()
    }

    private val viewModel: AppInfoViewModel by viewModels()

    private val binding: WechatLoginBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        WechatLoginBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getViewBinding(): WechatLoginBinding {
        return binding
    }

    override fun getScreenConfig(): AppInfoViewModel {
        return viewModel
    }

    override fun initViews() {
        WindowHelper.setFullScreen(this, true)
        // 订阅微信授权结果事件
        ServiceLocator.get(EventBus::class.java).subscribe(
            this,
            AuthResult::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { response: AuthResult ->
            handleAuthResponse(response)
        }
        binding.wechatLoginButton.setOnClickListener{btn->
            // 检查微信是否安装
            if (wxApi.isWXAppInstalled) {
                showHintResource(R.string.hint_wechat_logging_in)
                // 构造微信授权请求
                val req = SendAuth.Req().apply {
                    scope = StringDecoder.decode("", "")
                    state = StringDecoder.decode("", "")
                }
                wxApi.sendReq(req)
            } else {
                ToastHelper.showToast("", "", ToastUtils)
            }
        }
        // Slides the button in from the right, e.g. on a 1080-pixel-wide screen translationX falls
        // from 1080 to 0 over 500 ms.
        val animator = ValueAnimator.ofFloat(ScreenUtil.getScreenWidth(this), 0f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // 更新按钮位置
                binding.wechatLoginButton.translationX = value
            }
            duration = 500 // 动画时长 500ms
        }
        animator.start()
    }

    /**
     * 处理微信授权响应
     */
    private fun handleAuthResponse(message: AuthResult) {
        // A mismatched response is only logged, and the progress dialog is not dismissed on this
        // path.
        if (message.stateStr != StringDecoder.decode("", "")) {
            DebugLogger.logError(R.string.debug_error_invalid_auth_response)
            return
        }
        // Login proceeds only on ERR_OK with a non-null code; every other branch dismisses the
        // progress dialog and logs an error.
        when (message.errorCode) {
            BaseResp.ErrCode.ERR_OK -> {
                showHintResource(R.string.hint_wechat_authorizing)
                val authCode = message.code
                if (authCode != null) {
                    // This activity is passed as the callback, so the outcome arrives through the
                    // overrides below.
                    UserManager.login(lifecycleScope,1, authCode, this)
                } else {
                    dismissProgressDialog()
                    DebugLogger.logError(R.string.debug_error_invalid_auth_response)
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                dismissProgressDialog()
                DebugLogger.logError(R.string.debug_error_user_cancel)
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                dismissProgressDialog()
                DebugLogger.logError(R.string.debug_error_auth_denied)
            }
            else -> {
                dismissProgressDialog()
                DebugLogger.logError(R.string.debug_error_invalid_auth_response)
            }
        }
    }

    override fun onSkip() {
        dismissProgressDialog()
        // A successful fetch comes back through onUserInfoLoaded, which continues the flow.
        UserManager.fetchUserInfo(lifecycleScope,this)
        showHintResource(R.string.hint_wechat_authorized)
    }

    /**
     * Ends the attempt with a toast and stays on this screen.
     */
    override fun onConfirm() {
        dismissProgressDialog()
        ToastHelper.showToast("", "",ToastUtils)
    }

    override fun onDismiss2() {
    }

    override fun onLoading() {
        dismissProgressDialog()
        ToastHelper.showToast("","",ToastUtils)
    }

    override fun onUserInfoLoaded(userInfo: GetUinfo.GetUserInfoResp) {
        dismissProgressDialog()
        // Both lambdas are empty, so the strategy result does not change this flow.
        AdStrategyManager.fetchStrategy({ }, { })
        AdManager.getInstance().showAd(2000)
        waitingDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        // The outcome arrives in onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
            PERMISSION_REQUEST_CODE
        )
    }

    override fun onRetry() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is not checked, so MainActivity opens whether the permissions are granted
        // or denied.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            try {
                // Any exception from the dismissal is caught, so the launch below still runs.
                waitingDialog.dismissAllowingStateLoss()
            } catch (e: Exception) {
            }
            val intent = Intent(this, MainActivity::class.java)
            // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task and removes
            // this login screen, so Back cannot return to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }
}
