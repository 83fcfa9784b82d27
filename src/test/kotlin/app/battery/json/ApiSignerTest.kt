/*
 * Sends protobuf requests signed by ApiSigner.requestFee through FlowHelper.catchErrors to
 * StandInServer, and checks the CommonResponse that comes back. send wraps a message in a signed
 * request and blocks until the flow's first response arrives. login unpacks that response's data
 * bytes as a UserLoginResp to get an openid. The first test covers login, user info and the
 * encrypted config. The second covers a refused user, a body swapped after signing and an
 * unreachable server. AppContext must be initialized and the server started before any request is
 * sent.
 */
package app.battery.json

import androidx.core.app.proto.GetAppCfg
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserLogin
import app.base.FlowHelper
import app.base.parseRemoteConfig
import app.device.AppContext
import com.google.protobuf.MessageOrBuilder
import http.RequestData
import http.ServiceHolder
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import serverstandin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ApiSignerTest {
    @Before
    fun setUp() {
        AppContext.initialize(RuntimeEnvironment.getApplication())
        StandInServer.start()
    }

    @After
    fun tearDown() = StandInServer.stop()

    /**
     * runBlocking holds the test thread until the flow emits; first() takes that one response, and
     * any exception the flow throws is rethrown from here to the caller.
     */
    private fun send(request: RequestData): Response.CommonResponse = runBlocking {
        FlowHelper.catchErrors("", "", Response.CommonResponse::class, request, Response.CommonResponse::class).first()
    }

    private fun send(message: MessageOrBuilder) = send(ApiSigner.requestFee("", message))

    /**
     * Platform 1 with the given code; data.value holds the serialized UserLoginResp, from which
     * only the openid is kept.
     */
    private fun login(code: String) =
        UserLogin.UserLoginResp.parseFrom(send(UserLogin.UserLoginReq.newBuilder().setPlatform(1).setCode(code)).data.value).openid

    @Test
    fun signedRequestsReachTheServerAndItsAnswersComeBack() {
        val openid = login("wx-code-1")
        // Logging in again with the same code must give the same openid.
        assertEquals(openid, login("wx-code-1"))
        val info = send(GetUinfo.GetUserInfoReq.newBuilder().setOpenid(openid))
        assertEquals(200, info.code)
        assertEquals(openid, GetUinfo.GetUserInfoResp.parseFrom(info.data.value).openid)
        // the config arrives encrypted; ApiSigner.sign decrypts it for the app's parser
        val config = GetAppCfg.GetAppCfgResponse.parseFrom(send(GetAppCfg.GetAppCfgRequest.newBuilder()).data.value).content
        // sign turns the encrypted content back into the exact config string the server holds, and
        // the next line checks that the app's parser accepts it.
        assertEquals(StandInServer.config, ApiSigner.sign(config))
        assertNotNull(parseRemoteConfig(ApiSigner.sign(config)))
    }

    @Test
    fun failuresReachTheCaller() {
        // An openid the server never issued gets the NOT_LOGGED_IN code in an ordinary response,
        // not an exception.
        assertEquals(StandInServer.NOT_LOGGED_IN, send(GetUinfo.GetUserInfoReq.newBuilder().setOpenid("nobody")).code)
        // the signature covers the body that is sent
        val signedForOther = ApiSigner.requestFee("", GetUinfo.GetUserInfoReq.newBuilder().setOpenid("a"))
        // The request was signed over openid a, but the body sent carries b, so the server answers
        // BAD_SIGNATURE.
        assertEquals(StandInServer.BAD_SIGNATURE, send(signedForOther.body(GetUinfo.GetUserInfoReq.newBuilder().setOpenid("b"))).code)
        // no server: the flow fails, so the callers' catch runs
        System.setProperty(ServiceHolder.BASE_URL_PROPERTY, "http://127.0.0.1:1/")
        // Port 1 on loopback, set as the base URL on the line above, has no listener, so the
        // connection fails with an IOException that send rethrows.
        assertThrows(IOException::class.java) { send(GetUinfo.GetUserInfoReq.newBuilder()) }
    }
}
