package app.ads3

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.device.AppContext
import app.events.EventBus
import app.events.ServiceLocator
import app.integrity.check.DeviceInfoHolder
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.waitFor
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import http.ServiceHolder
import java.net.InetSocketAddress
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import serverstandin.StandInServer

@RunWith(RobolectricTestRunner::class)
class WalletManagerTest {
    private val device get() = DeviceInfoHolder.ChannelInfo.timestamp().toString()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        StandInServer.start()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        // the app's start ran it once in this JVM, maybe in an earlier test (whose main looper took its timed jobs
        // with it): its jobs on the process scope end, and the wallet starts afresh, as in a new process
        ProcessLifecycleOwner.get().lifecycleScope.coroutineContext.cancelChildren()
        WalletManager.launched.set(false)
        WalletManager.start()
    }

    @After
    fun tearDown() = StandInServer.stop()

    private fun awaitUntil(condition: () -> Boolean) {
        waitFor(condition)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun taskRewardIsAddedKeptInTheStoreAndSyncedWithTheServer() {
        val before = WalletManager.amountState.value
        // the first task pays the configured double novice reward (1332 by default)
        CompositeTaskManager.finishTask(true)
        assertEquals(before + 1332, WalletManager.amountState.value)
        awaitUntil { StandInServer.deviceCoins[device] == before + 1332 }
        assertEquals(before + 1332, StandInServer.deviceCoins[device])

        // a task started for an ad's position counts toward the hourly ads; a withdrawal or the hour takes 5 off
        val ads = WalletManager.getAdCount()
        ServiceLocator.get(EventBus::class.java).post(TaskRecord::class.java.name, TaskRecord("slot-2000", 0))
        awaitUntil { WalletManager.getAdCount() != ads }
        assertEquals(ads + 1, WalletManager.getAdCount())
        WalletManager.decreaseAdCount()
        assertEquals((ads + 1 - 5).coerceAtLeast(0), WalletManager.getAdCount())

        // the server's balance (changed there) is ours after a sync
        StandInServer.deviceCoins[device] = 4321
        runBlocking { WalletManager.reportUserInfo() }
        assertEquals(4321, WalletManager.amountState.value)
        // and kept in the key/value store, what a restart reads back
        awaitUntil { AppPreferences.get().getInt("", 0) == 4321 }
        assertEquals(4321, AppPreferences.get().getInt("", 0))
    }

    @Test
    fun aUserInfoAnswerWithoutContentKeepsTheBalance() {
        WalletManager.amountState.value = 250
        // the server answers the user info with an empty data object (under its hidden key): no content in it
        val bare = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(200, 7); it.responseBody.use { out -> out.write("""{"":{}}""".toByteArray()) } }
            start()
        }
        System.setProperty(ServiceHolder.BASE_URL_PROPERTY, "http://127.0.0.1:${bare.address.port}/")
        try {
            runBlocking { WalletManager.reportUserInfo() }
        } finally {
            bare.stop(0)
            StandInServer.start()
        }
        assertEquals(250, WalletManager.amountState.value)
    }

    @Test
    fun aPaymentPolicyWithoutItemsStillBuildsTheWithdrawItems() {
        WalletManager.walletItems = emptyList()
        val items = WalletManager.buildWalletItems()
        WalletManager.walletItems = null
        // the first item's flag and ads needed fall back to none and 5
        assertEquals(listOf(5, 5, 5), items.map { it.needViewCount })
    }
}
