/*
 * Sets up storage, the app context and the ad SDK with one registered adapter. It then loads a
 * reward ad for slot 2000 ahead of time and shows a coin pop-up on a fresh activity. A tap on the
 * pop-up's coin image must open AdPlaceholderActivity, which the test builds and finishes. A
 * subscriber on the event bus collects each TaskRecord posted meanwhile: exactly one, for the
 * pop-up's task, must come, and its reward must have reached the wallet balance.
 */
package app.animation2

import ad.config2.AdConfig
import ad.config2.AdSlotConfig
import ad.config2.WaterfallList
import ad.feed.PangleAdapter
import ad.loader.AdManager
import adplatform.config.AdSdkFacade
import adplatform.config.ClusterConfig
import adstandin.AdPlaceholderActivity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ads3.WalletManager
import app.device.AppContext
import app.events.EventBus
import app.events.ServiceLocator
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import app.task2.TaskRecord
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RewardCoinDialogTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun watchingTheRewardAdOfACoinPopUpAddsTheTaskRewardToTheBalance() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("coins", MMKV.MULTI_PROCESS_MODE)))
        AppContext.initialize(app)
        AdSdkFacade.init(app, ClusterConfig(ClusterConfig.Builder()))
        // Registered under 1001, the id the slot's waterfall entry below names, so that entry has
        // an adapter to load with.
        AdSdkFacade.registerAdWorkshop(1001, PangleAdapter())
        // the reward slot's ad, loaded ahead as the framework keeps it (the app's own strategy names no slot)
        val slot = AdSlotConfig(2000, "slot", 1, 5000, null, null, WaterfallList(listOf(AdConfig(1001, "reward", "400", 0, 1, null))))
        // Requested before the tap so the ad is already held when the pop-up asks for it; the idle
        // lets the load finish on the main looper.
        AdManager.instance.request(2000, slot, 0, 0, null, null)
        idle()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val records = mutableListOf<TaskRecord>()
        // Collects every TaskRecord posted while the activity is at least STARTED, delivered on
        // Dispatchers.Main.immediate; the assertions read only this list.
        ServiceLocator.get(EventBus::class.java).subscribe<TaskRecord>(
            activity, TaskRecord::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { records += it }
        // "task-7" is the position the posted TaskRecord must carry.
        val dialog = RewardCoinDialog.newInstance(120, "task-7")
        dialog.show(activity.supportFragmentManager, "coins")
        idle()
        // Read after the pop-up is shown, so the expected balance differs from it only by what the
        // ad's reward adds.
        val before = WalletManager.amountState.value

        dialog.binding.coinImage.performClick()
        idle()
        // nextStartedActivity takes the intent the tap started, and that intent builds the ad
        // activity on the next lines.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(AdPlaceholderActivity::class.java.name, opened.component?.className)
        // The ad activity is set up and finished, then the looper is idled, so its closing work
        // runs before records is checked.
        Robolectric.buildActivity(AdPlaceholderActivity::class.java, opened).setup().get().finish()
        idle()

        // the ad's reward starts the pop-up's task, whose reward goes to the balance and back to the pop-up
        assertEquals("task-7", records.single().position)
        // single() also fails on zero or two records. For example, with before at 500 and a reward
        // of 30, the balance must now be 530.
        assertTrue(records.single().reward > 0)
        assertEquals(before + records.single().reward, WalletManager.amountState.value)
    }
}
