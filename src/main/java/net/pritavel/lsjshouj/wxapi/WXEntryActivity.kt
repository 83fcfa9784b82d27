/*
 * Receives WeChat SDK callbacks. Each Intent, whether from creation or redelivery, goes to the
 * lazily built API object, which calls back onReq or onResp on this activity. An authorization
 * response becomes an AuthResult that is posted on the EventBus from ServiceLocator, keyed by the
 * AuthResult class name. The activity finishes after every callback.
 */
package net.pritavel.lsjshouj.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.base.AppConfigManager
import app.events.EventBus
import app.events.ServiceLocator
import app.auth.AuthResult
import app.log.AppLogger

/**
 * 微信回调活动
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private val wxAPI by lazy {
        WXAPIFactory.createWXAPI(
            this,
            AppConfigManager.getConfig()?.wechatAppId, false
        )
    }

    private fun goToGetMsg(){

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxAPI.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the redelivered Intent before it is handled.
        setIntent(intent)
        wxAPI.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        AppLogger.log("微信request：$req")
        when(req.type){

        }
        finish()
    }

    override fun onResp(resp: BaseResp) {
        AppLogger.log("微信response, errorCode:${resp.errCode}, errorStr:${resp.errStr}, type:${resp.type}")
        // A type 1 response is cast to SendAuth.Resp, and the cast throws ClassCastException if
        // the object is any other class.
        if(resp.type == 1){
            resp as SendAuth.Resp
            val code = resp.code
            val eventBus = ServiceLocator.get(EventBus::class.java)
            eventBus.post(AuthResult::class.java.name, AuthResult(resp.errCode, code, resp.state), 0L)
        }
        finish()
    }

}
