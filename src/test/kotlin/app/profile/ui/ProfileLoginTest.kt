package app.profile.ui

import ads.AccountActivity
import ads.UserManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.app.proto.GetUinfo
import androidx.fragment.app.Fragment
import app.about.AppInfoViewModel
import app.auth.WxLoginHelper
import app.base.AppConfigManager
import app.base.BaseDialogActivity
import app.device.AppContext
import app.launch.LaunchGate
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.progress.ProgressStore
import app.waitFor
import com.tencent.mm.opensdk.channel.a.b as WeChatChecksum
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mmkv.MMKV
import net.pritavel.lsjshouj.wxapi.WXEntryActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import serverstandin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ProfileLoginTest {
    /** The profile tab's host: a screen of the app's base, as the home screen is. */
    class Host : BaseDialogActivity() {
        private val root by lazy { FrameLayout(this).apply { id = 1 } }
        private val model: AppInfoViewModel by viewModels()
        override fun getViewBinding() = androidx.viewbinding.ViewBinding { root }
        override fun getScreenName() = ""
        override fun getScreenConfig() = model
        override fun initViews() {
            supportFragmentManager.beginTransaction().add(1, ProfileFragment.newInstance()).commitNow()
        }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        DebugLogger.init(app)
        // the app's start asks the server for the remote config (App.onCreate); the WeChat screens read its app id
        waitFor { AppConfigManager.getConfig() != null }
        assertNotNull(AppConfigManager.getConfig())
        // a first start: nobody logged in yet
        UserManager.loggedInState.value = false
        UserManager.userInfoState.value = null
    }

    companion object {
        /** Before the app is created: its Application's start talks to the server. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }

    /** What the WeChat app sends to <package>.wxapi.WXEntryActivity after an authorization, as the SDK reads it. */
    private fun weChatAnswer(errCode: Int, code: String?, state: String?): Intent {
        val extras = Bundle()
        SendAuth.Resp().also { it.errCode = errCode; it.code = code; it.state = state }.toBundle(extras)
        val content = "weixin://sendresp"
        return Intent().putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0x28000000)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", WeChatChecksum.a(content, 0x28000000, "com.tencent.mm"))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun profile(host: Host) = host.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()

    @Test
    fun weChatAnswerLogsTheUserInUntilTheAccountIsDeleted() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val name = profile(host).binding.nameText
        assertFalse(UserManager.isLoggedIn)
        assertEquals("", name.text.toString())

        // recharging asks for a login; without the WeChat app the login says so (a toast, its text hidden; counted
        // across the click alone, as work an earlier test left may still end in a toast as the looper runs)
        val shown = ShadowToast.shownToastCount()
        profile(host).binding.rechargeButton.performClick()
        assertEquals(shown + 1, ShadowToast.shownToastCount())

        // WeChat answers the login request with a code and the request's state, after the launcher's agreement
        LaunchGate.onAccepted()
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswer(BaseResp.ErrCode.ERR_OK, "code-1", WxLoginHelper.wxState))
            .create()
        waitFor { UserManager.userInfoState.value != null && name.text.isNotEmpty() }

        val user = StandInServer.users.values.single()
        assertTrue(UserManager.isLoggedIn)
        assertTrue(ShadowToast.showedToast("Logged in"))
        assertEquals(user.nickname, name.text.toString())
        // the user is stored: what the next start reads
        val stored = GetUinfo.GetUserInfoResp.parseFrom(AppPreferences.prefs.getBytes("", null))
        assertEquals(user.openid, stored.openid)

        // the log-out button opens its dialog, which its close button closes
        profile(host).binding.logoutButton.performClick()
        idle()
        val dialog = profile(host).childFragmentManager.fragments.filterIsInstance<RewardDialog>().single()
        dialog.binding.closeButton.performClick()
        idle()
        assertFalse(dialog.isAdded)

        // the code logs out on the account deletion (settings -> account); the next start reads a logged-out user
        Robolectric.buildActivity(AccountActivity::class.java).setup().get().onCancelConfirmed()
        waitFor { StandInServer.users.isEmpty() && AppPreferences.prefs.getBytes("", null) == null }
        // a restart: memory starts over from what is stored, as UserManager's and ProgressStore's fields read it
        ProgressStore.sessionToken = ""
        UserManager.loggedInState.value = AppPreferences.prefs.getBoolean("", false)
        UserManager.userInfoState.value = null
        val restarted = Robolectric.buildActivity(Host::class.java).setup().get()
        assertFalse(UserManager.isLoggedIn)
        assertEquals("", profile(restarted).binding.nameText.text.toString())
        // recharging asks for a login again
        val toasts = ShadowToast.shownToastCount()
        profile(restarted).binding.rechargeButton.performClick()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun aDeniedOrForeignAnswerLogsNobodyIn() {
        Robolectric.buildActivity(Host::class.java).setup()
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswer(BaseResp.ErrCode.ERR_AUTH_DENIED, null, WxLoginHelper.wxState))
            .create()
        idle()
        assertEquals("WeChat refused the authorization", ShadowToast.getTextOfLatestToast())
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswer(BaseResp.ErrCode.ERR_OK, "code-2", "another state"))
            .create()
        idle()
        assertEquals("Login failed, please try again", ShadowToast.getTextOfLatestToast())
        assertFalse(UserManager.isLoggedIn)
        assertTrue(StandInServer.users.isEmpty())
    }

    @Test
    fun aProfileShownAgainAfterGoingBackAnswersALoginOnce() {
        val screen = Robolectric.buildActivity(Host::class.java).setup()
        val host = screen.get()
        fun toastsOfAForeignAnswer(): Int {
            val toasts = ShadowToast.shownToastCount()
            Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswer(BaseResp.ErrCode.ERR_OK, "code-3", "another state"))
                .create()
            idle()
            return ShadowToast.shownToastCount() - toasts
        }
        val before = toastsOfAForeignAnswer()
        // another page over the profile, then back: the profile's view is made again
        host.supportFragmentManager.beginTransaction().replace(1, Fragment()).addToBackStack(null).commit()
        idle()
        host.supportFragmentManager.popBackStack()
        idle()
        assertEquals(before, toastsOfAForeignAnswer())
        screen.destroy()
    }
}
