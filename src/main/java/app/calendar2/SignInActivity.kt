/*
 * Runs a daily sign-in screen where the user claims days and a saved balance grows after they
 * watch reward ads. initViews wires the buttons, the day list, the ticker and the pulse animation,
 * then starts a chain of dialogs that ends in a progress dialog. Every reward path goes through
 * loadRewardAd, which checks StreakTracker state, shows a loading dialog and runs its callback
 * only from onAdRewarded. Those callbacks update StreakTracker and call consumeAndRefresh, which
 * toggles the timer dialog and redraws the balance, progress bar and count from AppPreferences and
 * StreakTracker.
 */
package app.calendar2

import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.ActivityCallback
import app.base.BaseDialogActivity
import app.error.codes.BaseError
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import app.databinding.ActivitySignInBinding
import app.window.WindowHelper
import app.prefs.AppPreferences
import app.ticker.TickerAdapter
import app.log.DebugLogger
import kotlin.random.Random

class SignInActivity : BaseDialogActivity() {

    private val adapter = DayAdapter(this)
    private val binding: ActivitySignInBinding by lazy { ActivitySignInBinding.inflate(layoutInflater) }
    private val viewModel: DaysViewModel by viewModels()
    /**
     * Holds the one TimerDialogFragment that toggleDialog shows and dismisses; toggleDialog sets
     * it back to null after each dismissal.
     */
    private var dialogFragment: TimerDialogFragment? = null

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        WindowHelper.setStatusBarColor(this, Color.parseColor(StringDecoder.decode("", "")), false)
        binding.watchAdButton.setOnClickListener(::onWatchAdClick)
        binding.signButton.setOnClickListener(::onSignClick)
        binding.closeButton.setOnClickListener(::onCloseClick)
        // Every click is reported to analytics, but only items whose state equals 1 start a sign
        // attempt.
        adapter.onItemClick = {
            AdAnalytics.reportClick(StringDecoder.decode("", ""))
            if (it.state == 1) {
                // The inner lambda takes no parameter, so it still means the clicked item, and
                // markError receives that item once the reward is earned.
                trySignDay(it.index) { adapter.markError(it) }
            }
        }
        binding.dayRecycler.adapter = adapter
        binding.subtitleText.text = getString(R.string.sign_in_days_left, StreakTracker.daysUntilExpiry().toString())
        binding.countText.text = getString(R.string.sign_in_count, StreakTracker.currentCount().toString())
        startTicker()
        showWelcomeDialog()
        startPulseAnimation()
        // Each list that daysFlow emits replaces the adapter's items; refreshDays below asks the
        // view model for a fresh list.
        lifecycleScope.launchWhenCreated {
            viewModel.daysFlow.collect {
                adapter.setItems(it, true)
            }
        }
        viewModel.refreshDays()
    }

    private fun startPulseAnimation() {
        // The scale goes 1 to 0.8 and back to 1 every 800 ms and restarts forever, so the watch-ad
        // button and the count text pulse together.
        val animator = ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener(::updatePulseScale)
        }
        animator.start()
    }

    private fun updatePulseScale(anim: ValueAnimator) {
        val scale = anim.animatedValue as Float
        binding.watchAdButton.scaleX = scale
        binding.watchAdButton.scaleY = scale
        binding.countText.scaleX = scale
        binding.countText.scaleY = scale
    }

    private fun onWatchAdClick(v: View) {
        AdAnalytics.reportClick(StringDecoder.decode("", ""))
        // isSign is true here, so the stored-count check in loadRewardAd is skipped and only
        // expiry can block this path; the reward consumes one count.
        loadRewardAd(true) {
            consumeAndRefresh()
        }
    }

    private fun onSignClick(v: View) {
        showUpdateDialog()
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    override fun getViewBinding(): ActivitySignInBinding {
        return binding
    }

    override fun getScreenConfig(): DaysViewModel {
        return viewModel
    }

    private fun startTicker() {
        lifecycleScope.launchWhenCreated {
            viewModel.dayLabelsFlow.collect {
                // A new adapter is built and flipping restarts on every emission of dayLabelsFlow.
                val ticker = TickerAdapter(this@SignInActivity)
                // Each label gets a random number from 2 to 19, because the upper bound of nextInt
                // is exclusive.
                ticker.setItems(it.map { day -> getString(R.string.sign_in_ticker_item, day, Random.nextInt(2, 20).toString()) })
                binding.tickerFlipper.setAdapter(ticker)
                binding.tickerFlipper.startFlipping()
            }
        }
    }

    private fun refreshProgress() {
        val saved = AppPreferences.getInstance().getLong(StringDecoder.decode("", ""), 0)
        // The remaining amount is 10000 minus the stored value; for example, a saved value of 2500
        // shows 7500 as remaining.
        val remain = StreakTracker.formatCurrency(10000L - saved) + ""
        val rewardStr = getString(R.string.sign_in_remaining_amount, remain)
        // Only the remain substring inside the full sentence gets the highlight color.
        binding.rewardText.text = StreakTracker.highlightText(this@SignInActivity, R.color.sign_in_highlight, rewardStr, remain)
        binding.amountText.text = StreakTracker.formatCurrency(saved)
        // Integer division by 100 maps 10000 to 100, and both 2500 and 2599 to 25.
        binding.progressBar.progress = (saved / 100).toInt()
        binding.countText.text = getString(R.string.sign_in_count, StreakTracker.currentCount().toString())
    }

    private fun consumeAndRefresh(minusCnt: Boolean = true) {
        // The first call shows the timer dialog and the next call dismisses it; refreshProgress
        // runs now and again when the dialog's dismiss listener fires.
        toggleDialog()
        if (minusCnt) {
            StreakTracker.consumeCount()
        }
        refreshProgress()
    }

    private fun trySignDay(day: Int, changeUi: () -> Unit) {
        // A day that is already in the stored sequence is logged and ignored, and no ad is shown.
        if (StreakTracker.parseSequence().contains(day)) {
            DebugLogger.log(StringDecoder.decode("", ""))
            return
        }
        loadRewardAd {
            StreakTracker.appendDay(day)
            // false keeps the count, so signing a day does not use up a count the way the watch-ad
            // and confirm paths do.
            consumeAndRefresh(false)
            changeUi()
        }
    }

    // Shows a reward ad and runs the reward once it has been earned
    private fun loadRewardAd(isSign: Boolean = false, reward: () -> Unit) {
        val sc = StreakTracker
        when {
            // Expiry is checked first. Without a stored count, only a call with isSign true may
            // continue. The loading dialog appears only when both checks pass.
            sc.isExpired() -> {
                DebugLogger.log(StringDecoder.decode("", ""))
                return
            }
            !sc.hasStoredCount() && !isSign -> {
                DebugLogger.log(StringDecoder.decode("", ""))
                return
            }
            else -> {
                showBindingDialog()
            }
        }
        // Each outcome dismisses the loading dialog: a timeout, a show failure or the ad being
        // shown.
        AdManager.getInstance().load(2000, callback = object : AdLoadCallback {
            override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                adFlyweight.show2(this@SignInActivity, binding.scrollView, object : AdEventListener {
                    override fun onAdClosed() {
                    }

                    override fun onAdLoaded() {
                        dismissBindingDialog()
                        // Records the moment the ad was shown under a preference key.
                        AppPreferences.getInstance().putLong(StringDecoder.decode("", ""), System.currentTimeMillis())
                    }

                    override fun onAdFailed(adError: BaseError) {
                        dismissBindingDialog()
                    }

                    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)

                        // The reward runs only here, so closing the ad before it is earned changes
                        // nothing.
                        reward()
                    }
                })
            }

            override fun onAdTimeout() {
                dismissBindingDialog()
            }
        })
    }

    private fun showWelcomeDialog() {
        // The flag is set right after the dialog is shown, so the week start and count reset
        // happen only while that preference is still false.
        if (!AppPreferences.getInstance().getBoolean(StringDecoder.decode("", ""), false)) {
            CountdownDialog().apply {
                setCancelable(false)
                dismissListener = object : ActivityCallback {
                    override fun onActivity(activity: FragmentActivity) {
                        // Whether this is the first run or not, the chain continues to
                        // showSignDialog.
                        showSignDialog()
                    }
                }
            }.show(supportFragmentManager, StringDecoder.decode("", ""))
            AppPreferences.getInstance().putBoolean(StringDecoder.decode("", ""), true)
            StreakTracker.startWeek()
            StreakTracker.resetCount()
        } else {
            showSignDialog()
        }
    }

    private fun confirmExit() {
        // With counts left, pressing back shows PromoDialog and finishes only from its action
        // button; the close button finishes directly.
        if (StreakTracker.hasCount()) {
            PromoDialog().apply {
                onActionClick = {
                    finish()
                }
            }.show(supportFragmentManager, StringDecoder.decode("", ""))
        } else {
            finish()
        }
    }

    private fun showSignDialog() {
        // TimedDialog appears only while its flag is false; either way the flow ends in
        // showUpdateDialog(true).
        if (!AppPreferences.getInstance().getBoolean(StringDecoder.decode("", ""), false)) {
            TimedDialog().apply {

                dismissListener = object : ActivityCallback {
                    override fun onActivity(activity: FragmentActivity) {
                        showUpdateDialog(true)
                    }
                }
            }.show(supportFragmentManager, StringDecoder.decode("", ""))
            AppPreferences.getInstance().putBoolean(StringDecoder.decode("", ""), true)
        } else {
            showUpdateDialog(true)
        }
    }

    private fun showUpdateDialog(needUpdate: Boolean=false){
        ProgressDialogFragment().apply {
            // Confirming uses isSign false, so a stored count is required, and the reward consumes
            // one count.
            onConfirm = {
                loadRewardAd(){
                    consumeAndRefresh()
                }
            }
            dismissListener = object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    // Only the dialog chain passes needUpdate true; the dialog opened by the sign
                    // button does not refresh on dismiss.
                    if (needUpdate) refreshProgress()
                }
            }
        }.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    // Dismisses the timer dialog if it is showing, otherwise shows it
    private fun toggleDialog() {
        // A showing dialog is dismissed and forgotten, so the next call builds a fresh fragment.
        if (dialogFragment?.dialog?.isShowing == true) {
            dialogFragment?.dismiss()
            dialogFragment = null
            return
        }
        if (dialogFragment == null) {
            dialogFragment = TimerDialogFragment()
        }
        dialogFragment?.apply {
            // The dismiss listener is set again before every show, so each dismissal refreshes
            // progress.
            dismissListener = object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    refreshProgress()
                }
            }
        }?.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    override fun onBackPressed() {
        confirmExit()
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SignInActivity::class.java))
        }
    }
}
