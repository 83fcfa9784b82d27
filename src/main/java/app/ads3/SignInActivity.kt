/*
 * Shows withdraw reward options in a carousel, an animated balance and a flipping list of
 * broadcast lines, all driven by flows from WalletManager. When its views are inflated, it sets up
 * the carousel and starts one coroutine per flow. Each coroutine feeds a collector that casts the
 * emitted value and updates its view. Tapping a wallet item checks the balance and the first
 * wallet item's coin, remain and canWithDraw flag. If all checks pass it starts the sign-in flow;
 * otherwise it opens NoviceWalletDialog. The ad callbacks show a loaded ad over the root view, and
 * on reward they dismiss the binding dialog, show a hint and start a task carrying the ad event.
 */
package app.ads3

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ads.event.AdEvent
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.animation2.GroupAdapter
import app.base.ActivityCallback
import app.base.BaseDialogActivity
import app.device.ToastUtils
import app.error.codes.BaseError
import app.interstitial.TextUpdateListener
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.util2.StringDecoder
import app.wallet.withdraw.NoviceWalletDialog
import com.app.mobile.ui.core.R
import flipper.WalletNameAdapter
import flipper.WalletNameAdapterImpl
import kotlin.random.Random
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal open class SignInActivity : BaseDialogActivity() {
    /**
     * The getter reads WalletManager.walletManager on every access instead of keeping a copy in a
     * field.
     */
    private val walletManager: WalletManager
        get() = WalletManager.walletManager

    /**
     * The adapter is built once: choiceHandler turns a position into an item and selects it, and
     * taps go to WalletItemClickHandler.
     */
    private val rewardAdapter = run {
        val a = RewardAdapter()
        a.choiceHandler = { idx ->
            selectItem(a.items[idx])
        }
        a.clickHandler = WalletItemClickHandler()
        a
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The carousel gets the root's start padding less 8 dp on both sides, so a 24 dp root
        // padding gives 16 dp left and right.
        with(viewBinding.root.paddingStart - 8.dp) {
            viewBinding.carousel.setPadding(this, 0, this, 0)
            viewBinding.carousel.adapter = rewardAdapter
        }

        // Each flow gets its own launch because collect suspends for as long as its flow runs, so
        // later flows in the same coroutine would never be collected; lifecycleScope stops all
        // three with the activity.
        lifecycleScope.launch {
            walletManager.walletItems.collect(ItemListCollector())
        }

        lifecycleScope.launch {
            walletManager.taskCountState.collect(BalanceCounterCollector())
        }

        lifecycleScope.launch {
            walletManager.withdrawNames.collect(WalletListCollector())
        }

        viewBinding.backButton.setOnClickListener {
            this@SignInActivity.onBackPressed()
        }

        checkSignInStatus()
    }

    private inner class WalletItemClickHandler : WalletItemCallback {
        override fun onWalletItem(walletItemData: CoinBalance) {
            // Worked case: balance 500, first item coin 300, remain 2, canWithDraw true starts the
            // sign-in flow; with remain 0 the dialog opens instead.
            val currentBalance: Int = walletManager.taskCountState.value
            val requiredCoint = walletManager.getFirstWalletItem()?.coin
            var hasRequiredItem = -1

            var couldWithdraw = false
            // A missing first item gives a null coin, which fails this test and leads to the
            // dialog.
            if (requiredCoint != null && currentBalance >= requiredCoint) {
                hasRequiredItem = 1
            }

            if (hasRequiredItem == 1) {
                val remain = walletManager.getFirstWalletItem()?.remain ?: 0
                if (remain > 0) {
                    // canWithDraw is nullable, so only an explicit true enables the sign-in flow.
                    val canWithDraw = walletManager.getFirstWalletItem()?.additional?.canWithDraw
                    if (canWithDraw == true) {
                        couldWithdraw = true
                    }
                    if (couldWithdraw) {
                        startSignInFlow()

                        // Returning here keeps the dialog below from opening after the sign-in
                        // flow has started.
                        return
                    }
                }
                // The dialog takes the adapter's currently selected item rather than the
                // walletItemData argument.
                NoviceWalletDialog.show(
                    this@SignInActivity.supportFragmentManager,
                    rewardAdapter.items[rewardAdapter.selectedIndex],
                )
            } else {
                NoviceWalletDialog.show(
                    this@SignInActivity.supportFragmentManager,
                    rewardAdapter.items[rewardAdapter.selectedIndex],
                )
            }
        }
    }

    /**
     * Shows a loaded ad with RewardedAdListener and closes the binding dialog whether the ad loads
     * or times out.
     */
    private inner class AdFlyweightCallback : AdLoadCallback {
        inner class RewardedAdListener : AdEventListener {
            override fun onAdClosed() {

            }

            override fun onAdLoaded() {

            }

            override fun onAdFailed(adError: BaseError) {
                ToastHelper.show(
                    "",
                    "",
                    ToastUtils
                )            }

            override fun onAdRewarded(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String,
            ) {
                AdArgChecker.checkArgs(
                    "",
                    "",
                    uuid,
                    "",
                    "",
                    adId,
                    "",
                    "",
                    requestId
                )

                // The reward path closes the binding dialog first, then shows the hint, then
                // starts the task built from the reward arguments.
                dismissBindingDialog()
                showHint(StringDecoder.decode("", ""))
                CompositeTaskManager.startTask(
                    StringDecoder.decode("", ""),
                    AdEvent(
                        uuid,
                        slotId,
                        platformId,
                        adId,
                        price,
                        adActivityTime
                    ),
                )
            }
        }

        override fun onAdLoaded(
            adFlyweight: FlyweightAd2
        ) {
            // The binding dialog is closed before the ad is shown over the root layout.
            dismissBindingDialog()
            val layout = viewBinding.root
            adFlyweight.show2(
                this@SignInActivity,
                layout,
                 RewardedAdListener()
            )
        }

        override fun onAdTimeout() {
            ToastHelper.show(
                "",
                "",
                ToastUtils
            )
            dismissBindingDialog()
        }
    }

    inner class ItemListCollector<T> : FlowCollector<T> {
        inner class ItemComparator : Comparator<WithdrawItem> {
            override fun compare(o1: WithdrawItem?, o2: WithdrawItem?): Int {
                // compareValues orders a null weight before any non-null weight, so a missing item
                // or weight sorts first.
                return compareValues(o1?.weight, o2?.weight)
            }
        }

        suspend fun handleSortedItems(list: List<WithdrawItem>) {
            // sortedWith returns a new stable-sorted list, so items with equal weights keep their
            // emitted order.
            val sortedItems = list.sortedWith(ItemComparator())
            rewardAdapter.updateItems(sortedItems, true)

            // With weights 3, 1, 2 the item of weight 1 is selected; an empty list updates the
            // adapter but selects nothing.
            if (sortedItems.isNotEmpty()) {
                this@SignInActivity.selectItem(sortedItems.first())
            }
        }

        override suspend fun emit(value: T) {
            // The cast relies on this collector only receiving the walletItems flow, which emits
            // lists of WithdrawItem.
            val list = value as List<WithdrawItem>
            handleSortedItems(list)
        }
    }

    suspend fun updateBalance(i: Int) {
        // The first value is written directly while the view is still empty; later values animate
        // from the number currently shown to the computed target.
        if (viewBinding.balanceText.text.isEmpty()) {
            viewBinding.balanceText.text = "${i / CompositeTaskManager.getLocalTaskManager().getProgress()}"
        } else {
            val view = viewBinding.balanceText
            // The animation's start value parses the text currently shown, so that text must hold
            // a plain number.
            ValueAnimator.ofFloat(
                view.getText().toString().toFloat(),
                GroupAdapter.computeTarget(CompositeTaskManager, i).toFloat()
            ).apply {
                duration = 400
                val num1 = StringDecoder.decode("", "")
                val num2 = StringDecoder.decode("", "")
                val num3 = ""
                // The joined suffix goes to TextUpdateListener, which writes each animated value
                // into the view.
                val suffixString = num1 + num2 + num3
                interpolator = AccelerateInterpolator()
                addUpdateListener(TextUpdateListener(view, suffixString))
            }.start()
        }
    }

    inner class BalanceCounterCollector<T> : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast matches taskCountState, whose value is read as an Int elsewhere in this
            // class.
            val count = value as Int
            updateBalance(count)
        }
    }

    inner class WalletListCollector<T> : FlowCollector<T>{
        suspend fun showWalletNames(list: List<String>) {
            val adapter: WalletNameAdapter<String> = WalletNameAdapterImpl(this@SignInActivity)
            val context : Context = this@SignInActivity
            // A fresh random number is drawn for every name on every emission, so the broadcast
            // numbers change each time the list arrives.
            val names = list.map { name ->
                val randomNumber = Random.nextInt(10, 31) // Generate random number between 10 and 30
                context.getString(R.string.withdraw_broadcast_format, randomNumber, name)
            }

            // Each emission builds a new adapter, replaces the flipper's adapter and restarts
            // flipping.
            adapter.setData(names)
            viewBinding.walletFlipper.setAdapter(adapter)
            viewBinding.walletFlipper.startFlipping()
        }

        override suspend fun emit(value: T) {
            showWalletNames(value as List<String>)
        }
    }

    /**
     * When the callback fires, it requests ad slot 1020 inside lifecycleScope and shows the ad
     * over the root view without an event listener.
     */
    private inner class ActivityAdLauncher(private val promoDialog: PromoDialog) : ActivityCallback {
        override fun onActivity(activity: FragmentActivity) {
            AdManager.getInstance().loadAd(
                1020,
                callback = AdFlyweightNoExtraCallback(),
                scope = lifecycleScope
            )
        }

        inner class AdFlyweightNoExtraCallback : AdLoadCallback {
            override fun onAdLoaded(
                adFlyweight: FlyweightAd2
            ) {
                val layout = viewBinding.root
                adFlyweight.show2(
                    this@SignInActivity,
                    layout,
                    null,
                )
            }

            /**
             * A timeout here is ignored: no toast is shown and no dialog is closed.
             */
            override fun onAdTimeout() { }
        }
    }
}
