/*
 * Shows a full-screen prize grid fed by LuckyDrawViewModel, blinks two icons, scales an item view
 * in and then pulses the confirm button. Tapping confirm stops the pulse and sets canClaim by
 * comparing progress plus the item's coin against the wallet task count. It then starts the spin
 * with a converted coin amount, spends an ad count and posts a TaskRecord event. The fragment
 * hands itself to startSpin, and onDismissed later uses canClaim, itemData and fakeItem to choose
 * the next screen. The companion show opens the dialog at most once per process.
 */
package app.wallet.withdraw

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads3.CoinBalance
import app.ads3.CoinFlowSourceHolder
import app.ads3.JsonConverter
import app.ads3.WalletManager
import app.ads3.WithdrawItem
import app.ads3.fromJson
import app.ads3.fromWalletItemData
import app.base.BaseBindingDialogFragment
import app.base.GridSpacingDecoration
import app.databinding.WithdrawFragmentBinding
import app.events.EventBus
import app.events.ServiceLocator
import app.loading.DismissListener
import app.log.AppLogger
import app.task.CompositeTaskManager
import app.task2.TaskRecord
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.getAppChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NoviceWalletDialog : BaseBindingDialogFragment<WithdrawFragmentBinding>(), DismissListener {
    /**
     * Parsed from the arguments in initViews. When null, coinValue stays 0 and onDismissed falls
     * through to the lucky draw dialog.
     */
    private var itemData: CoinBalance? = null

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Zero dim leaves the screen behind the full-screen dialog undarkened.
     */
    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WithdrawFragmentBinding {
        return WithdrawFragmentBinding.inflate(inflater, container, false)
    }

    private val viewModel: LuckyDrawViewModel by viewModels()

    /**
     * Added to the item's coin when onConfirmClick decides canClaim.
     */
    var progress = 0

    /**
     * Written on each confirm tap and read by onDismissed to pick one of its three paths.
     */
    var canClaim = false

    /**
     * Lazy, so requireContext is only called at first use in initViews, after the fragment is
     * attached.
     */
    val adapter by lazy {
        ValueSelectAdapter(requireContext())
    }

    override fun initViews() {

        // fakeItem decides in onDismissed which withdraw screen opens, and itemData supplies the
        // coin amount and the claim flags.
        fakeItem = fromJson(arguments?.getString(StringDecoder.decode("", "")))
        itemData = JsonConverter.parseCell(arguments?.getString(StringDecoder.decode("", "")))

        binding.recyclerView.adapter = adapter
        val spacing = resources.getDimension(R.dimen.grid_spacing).toInt()
        // Three columns, with the same spacing horizontally and vertically.
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(3, spacing, spacing, false))

        // Each launchWhenCreated block suspends its collection while the lifecycle is below
        // CREATED.
        lifecycleScope.launchWhenCreated {
            viewModel.prizeList
                .collect {
                    // Setting the items and then notifying the whole data set redraws every cell.
                    adapter.setItems(it, true)
                    adapter.notifyDataSetChanged()
                }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.highlightIndex
                .collect {
                    adapter.setSelectedIndex(it)
                }
        }

        lifecycleScope.launchWhenCreated {
            // Every emission of the item table goes to WithdrawItemsCollector.
            CoinFlowSourceHolder.getItemDao().observeAll()
                .collect(WithdrawItemsCollector(this@NoviceWalletDialog))
        }

        binding.confirmButton.setOnClickListener {
            onConfirmClick(it)
        }
        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }

        // Alternate the two icons every 250 ms
        lifecycleScope.launchWhenCreated {
            // This loop only ends when lifecycleScope is cancelled as the fragment is destroyed.
            while (true) {
                delay(250)

                // The state is read from the primary icon, so the two always show opposite states.
                // INVISIBLE keeps both in the layout, so nothing shifts.
                if (binding.iconPrimary.visibility == View.VISIBLE) {
                    binding.iconPrimary.visibility = View.INVISIBLE
                    binding.iconAlternate.visibility = View.VISIBLE
                } else {
                    binding.iconPrimary.visibility = View.VISIBLE
                    binding.iconAlternate.visibility = View.INVISIBLE
                }
            }
        }

        // The entrance goes from 0.3 to 1.0 over 300 ms. The overshoot briefly passes 1.0 before
        // it settles.
        ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            addUpdateListener { onFadeUpdate(it as ValueAnimator) }

            interpolator = OvershootInterpolator()

            duration = 300

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // The pulse only starts once the entrance has finished.
                override fun onAnimationEnd(animation: Animator) {
                    animator.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

            start()
        }
    }

    private fun onConfirmClick(view: View) {
        // Disabled so that repeated taps cannot start more spins.
        view.isEnabled = false

        // Cancelling leaves the button at whatever scale it had reached, so it is reset to full
        // size.
        animator.cancel()
        binding.confirmButton.scaleX = 1.0f
        binding.confirmButton.scaleY = 1.0f

        // Example: with progress 0, a coin of 30 and a task count of 50, 30 < 50 gives true. With
        // a task count of 30 it gives false.
        canClaim = progress + (itemData?.coin ?: 0) < WalletManager.instance.taskCountState.value

        AppLogger.log(
            StringDecoder.decode("", "") + progress + StringDecoder.decode("", "") +
                WalletManager.instance.taskCountState.value + StringDecoder.decode("", "") + canClaim
        )
        val canClaimGift = itemData?.additional?.canWithDraw == true && canClaim && itemData != null
        // The !! cannot throw here, because canClaimGift is only true when itemData is non-null.
        val coinValue = if (canClaimGift) itemData!!.coin else 0

        AppLogger.log(
            StringDecoder.decode("", "") + itemData.toString() + StringDecoder.decode("", "") +
                (coinValue * CompositeTaskManager.serverTaskManager.exchangeRate / 10000f).toInt()
        )

        // Example: a coin of 150 and an exchangeRate of 100 give 150 * 100 / 10000 = 1.5, which
        // toInt truncates to 1. coinValue 0 always gives 0.
        viewModel.startSpin(
            (coinValue * CompositeTaskManager.serverTaskManager.exchangeRate / 10000f).toInt(),
            this
        )

        // Every confirm tap spends one ad count, whatever the claim result.
        WalletManager.instance.decreaseAdCount()

        ServiceLocator.get(EventBus::class.java)
            .postDelayed(TaskRecord::class.java.name, TaskRecord("", 0), 0L)
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Scale and alpha share one value, so the view grows and fades in together.
     */
    private fun onFadeUpdate(animator: ValueAnimator) {
        val v = animator.animatedValue as Float

        binding.fakeItemView.apply {
            scaleX = v
            scaleY = v
            alpha = v
        }
    }

    private var fakeItem: WithdrawItem? = null

    // Endless pulsing of the confirm button
    private val animator by lazy {
        // Swings between 1.0 and 0.9 and reverses each time, forever, until cancelled in
        // onConfirmClick. It is created on first access.
        ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener {
                val v = it.animatedValue as Float

                binding.confirmButton.apply {
                    scaleX = v
                    scaleY = v
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }

    companion object {

        /**
         * Lives in the companion, so it lasts for the process. It is set before the transaction,
         * so later calls return early even if adding the dialog fails.
         */
        var shownThisSession = false

        fun show(
            fragmentManager: FragmentManager,
            fakeNoviceWalletItemData: WithdrawItem? = null
        ) {
            AppLogger.log(StringDecoder.decode("", "") + shownThisSession)
            if (shownThisSession) {
                return
            }
            shownThisSession = true

            // The add is committed from a launched coroutine. commitAllowingStateLoss avoids an
            // exception if the host state is already saved.
            GlobalScope.launch {
                delay(0)

                fragmentManager
                    .beginTransaction()
                    .add(NoviceWalletDialog().apply {
                        fakeItem = fakeNoviceWalletItemData
                    }, "")
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onDismissed() {
        // There are three paths: a real claim, a fake item, or no claim, which leads to the lucky
        // draw.
        if (itemData != null && canClaim) {
            if (fakeItem == null) {
                // A real claim first stores the item on the IO dispatcher. After 500 ms it looks
                // the item up again by flag and shows the withdraw dialog once the fragment is
                // resumed.
                lifecycleScope.launch(Dispatchers.IO) {
                    itemData?.let {
                        CoinFlowSourceHolder.getItemDao().insert(fromWalletItemData(it))
                    }
                    delay(500)
                    itemData
                        ?.additional
                        ?.flag
                        ?.let {
                            // If itemData or its flag is null, the lookup is skipped and null is
                            // passed to showWithdrawDialog.
                            CoinFlowSourceHolder.getItemDao().findByFlag(it)
                        }
                        .let {
                            lifecycleScope.launchWhenResumed {
                                showWithdrawDialog(it, this@NoviceWalletDialog)
                            }
                        }

                    dismissAllowingStateLoss()
                }
            } else {
                // For a fake item, the app channel chooses between WithdrawFragment and
                // WithdrawDialog, and both are built from the same fakeItem.
                lifecycleScope.launchWhenResumed {
                    delay(500)

                    if (getAppChannel() == StringDecoder.decode("", "")) {
                        WithdrawFragment
                            .newInstance(fakeItem!!)
                            .show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                    } else {
                        WithdrawDialog
                            .newInstance(fakeItem!!)
                            .show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                    }

                    dismissAllowingStateLoss()
                }
            }
        } else {
            // Without a claim, the lucky draw dialog opens after 500 ms and this dialog is
            // dismissed.
            lifecycleScope.launchWhenResumed {
                delay(500)

                LuckyDrawDialogFragment()
                    .show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                dismissAllowingStateLoss()
            }
        }
    }
}
