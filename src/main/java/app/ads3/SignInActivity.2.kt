/*
 * Shows a full-screen sign-in and withdrawal screen: a three-column grid of withdraw items, the
 * wallet amount, and buttons that lead to reward dialogs, login or ad loads. initViews wires the
 * views, collects the item list, the wallet amount and auth results, and starts looping
 * animations. It also enables or disables signing in by comparing CompositeTaskManager.zeroTime
 * with server time. Taps pass through onSignInButtonClick, which checks the selected adapter item
 * and wallet state before picking a dialog. The nested classes are callbacks that call back into
 * the activity when an ad loads or times out.
 */
package app.ads3

import ad.listener.EventTracker
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.auth.AuthResult
import app.auth.WxLoginHelper
import app.base.ActivityCallback
import app.base.BaseDialogActivity
import app.base.GridSpacingDecoration
import app.databinding.SignInBinding
import app.ads2.RewardAdDialog
import app.device.ToastUtils
import app.device.truncateToHour
import app.events.EventBus
import app.events.ServiceLocator
import app.brivelin.ToastHelper
import app.task.CompositeTaskManager
import app.time.ServerClock
import app.window.WindowHelper
import app.util2.StringDecoder
import app.wallet.withdraw.NoviceWalletDialog
import app.webview.BrowserActivity
import ads.DialogCallbacks
import ads.UserManager
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createRewardDialog
import kotlinx.coroutines.Dispatchers

class SignInActivity : BaseDialogActivity(),DialogCallbacks,WithdrawItemCallback{

    override fun getScreenName(): String = StringDecoder.decode("","")
    override fun getDefaultOrientation(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun initViews() {

        WindowHelper.setStatusBarStyle(this, 0xffffffff.toInt(),0xff, true)
        // Removing the dim and matching the parent in both directions makes the window cover the
        // whole screen without darkening what lies behind it.
        window.setDimAmount(0.0f)
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // The toolbar is pushed down by the status bar height so it is not drawn under it; the
        // cast throws unless the toolbar's parent is a ConstraintLayout.
        val layoutParams = viewBinding.toolbar.layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).setMargins(0, WindowHelper.statusBarHeight(this), 0, 0)
        viewBinding.toolbar.setTitleRes(R.string.Cbbb4bb835C)
        viewBinding.toolbar.showBackButton()
        viewBinding.historyButton.setOnClickListener { openHistory(it) }
        viewBinding.rulesButton.setOnClickListener { showRules(it) }

        // Collection pauses while the activity is not resumed, and each emitted list replaces the
        // adapter's items.
        lifecycleScope.launchWhenResumed {
            CoinFlowSourceHolder.getItemDao().observeAll().collect { value: List<WithdrawItem>? ->
                rewardAdapter.setItems(value!!, true)
            }
        }

        // Auth results are delivered on the main thread from CREATED onward, so a login started by
        // showRewardDialog comes back here and is handed to WxLoginHelper with this activity as
        // the callback.
        ServiceLocator.get(EventBus::class.java)
            .subscribe(this, AuthResult::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { authResult: AuthResult ->
                WxLoginHelper.instance.handleAuthResponse(this, authResult, this)
            }
        lifecycleScope.launchWhenCreated {
            WalletManager.amountState.collect { value: Any? ->
                viewBinding.amountView.text=( WalletManager.amountState.value/ CompositeTaskManager.localTaskManager.progress).toString();
            }
        }
        // Sets the text at once so it is not empty before the first emission; converting to Float
        // first means an amount of 300 with progress 100 shows "3.0".
        viewBinding.amountView.text = ((WalletManager.amountState.value as Number).toFloat() / CompositeTaskManager.localTaskManager.progress).toString()

        lifecycleScope.launchWhenCreated {
            CoinFlowSource.coinFlow().collect { value: Int? ->
            }
        }

        viewBinding.recyclerView.adapter = rewardAdapter
        // Three columns, with the same dimension used for both spacing arguments.
        viewBinding.recyclerView.addItemDecoration(GridSpacingDecoration(3, resources.getDimension(R.dimen.A2076aAaaaa).toInt(), resources.getDimension(R.dimen.A2076aAaaaa).toInt(), false))
        viewBinding.signInButton.setOnClickListener { onSignInClick(it) }

        // Pulses actionButton between full and 90% size, reversing every 350 ms forever.
        val animator = ValueAnimator.ofFloat(1.0f, 0.9f)
        animator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Float
            viewBinding.actionButton.scaleX = value
            viewBinding.actionButton.scaleY = value
        }
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 350
        animator.start()

        // Shrinks fadeView to nothing and grows it back on the same 350 ms loop.
        val animator2 = ValueAnimator.ofFloat(1.0f, 0.0f)
        animator2.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Float
            viewBinding.fadeView.scaleX = value
            viewBinding.fadeView.scaleY = value
        }
        animator2.repeatMode = ValueAnimator.REVERSE
        animator2.repeatCount = ValueAnimator.INFINITE
        animator2.duration = 350
        animator2.start()

        // Moves translateView the same distance on both axes, toward 50 and back.
        val animator3 = ValueAnimator.ofFloat( 50f)
        animator3.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Float
            viewBinding.translateView.translationX = value
            viewBinding.translateView.translationY = value
        }
        animator3.repeatMode = ValueAnimator.REVERSE
        animator3.repeatCount = ValueAnimator.INFINITE
        animator3.duration = 350
        animator3.start()
        // Compares zeroTime with the current server hour plus 24 hours; at 10:37 that is 10:00 the
        // next day, and only an exact match disables the button and stops the bounce.
        if(CompositeTaskManager.zeroTime == truncateToHour(ServerClock.serverTimeMillis()) + 86400000){
            viewBinding.signInButton.setImageResource(R. drawable.Ehhh0Ehh652)
            viewBinding.signInButton.isEnabled=false
            bounceAnimator.end()
        }else{
            viewBinding.signInButton.setImageResource(R.   drawable.Ehhh4376hEh)
            viewBinding.signInButton.isEnabled=true
            bounceAnimator.start()
        }
        viewBinding.actionButton.setOnClickListener { view: View->
            onSignInButtonClick(view)
        }
    }
    /**
     * Ads are shown only to logged-in users; others are sent to login first, and the result
     * returns through the subscription in initViews.
     */
    fun showRewardDialog( ){
        if (UserManager.isLoggedIn) {
            showHint(StringDecoder.decode("",""))
            val ff: ActivityCallback = object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {


                    AdManager.instance.loadAd(2000, callback = WithdrawAdLoadCallback(this@SignInActivity), scope = lifecycleScope)
                }
            }
            var hintDialog = LoadingDialog()
            // The listener is set before the dialog is shown, so ad slot 2000 is loaded with
            // WithdrawAdLoadCallback once the loading dialog is dismissed.
            hintDialog.dismissListener = ff
            hintDialog.show(supportFragmentManager, StringDecoder.decode("","") )
            AdManager.instance.showAd(2000)
        } else {
            WxLoginHelper.instance.sendAuthRequest(this)
        }
    }
    /**
     * A property, so initViews can start or end it depending on whether signing in is available;
     * each frame rescales signInButton through viewBinding.
     */
    internal val bounceAnimator= ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f).apply {
        duration = 1300 // 动画时长 1.3 秒
        interpolator = BounceInterpolator() // 设置插值器为 BounceInterpolator，产生弹跳效果
        addUpdateListener {
            val value = it.animatedValue as Float
            viewBinding.signInButton.scaleX = value
            viewBinding.signInButton.scaleY = value
        }
        repeatMode = ValueAnimator.RESTART // 设置动画模式为每次从开始重新播放
        repeatCount = ValueAnimator.INFINITE // 动画无限循环

    }

    /**
     * Created on first use; the same instance feeds recyclerView, and its items and
     * selectedPosition drive the click logic below.
     */
    internal val rewardAdapter by lazy { WalletV2Adapter3(this,this) }
    /**
     * Inflated once, under a lock, by SignInBindingInflater; viewBinding casts the stored value on
     * every access.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SignInBindingInflater(this))
    @get:JvmName("viewBindingLazy")
    val viewBinding: SignInBinding
        get() = bindingLazy.value as SignInBinding
    override fun getViewBinding() = viewBinding

    private val viewModel by viewModels<WalletV2ViewModel>()
    override fun getScreenConfig(): WalletV2ViewModel = viewModel


    /**
     * selectedPosition must be a valid index into items. Novice items first check the ad count,
     * then the first wallet item's coin, remain and canWithDraw; other items need enough amount
     * and a non-null flag.
     */
    private fun onSignInButtonClick(view:View){
        if (rewardAdapter.items[rewardAdapter.selectedPosition].fakeNovice||rewardAdapter.items[rewardAdapter.selectedPosition].novice) {

            val s=WalletManager.getAdCount();
            // With fewer than five ads counted, the reward dialog opens; e.g. with 5 ads, task
            // count 120, coin 100, remain 1 and canWithDraw true, the next branch calls
            // showRewardDialog.
            if(s<5){
                val helper= createRewardDialog()
                val bundle = Bundle()
                bundle.putString(
                    StringDecoder.decode("",""),
                    (if(WalletManager.firstWalletItem==null) null else JsonConverter.cellToJson(WalletManager.firstWalletItem!!)).toString())
                helper.setArguments( bundle)
                helper.setWalletItemCallback(WalletItemClickHandler(this))
                helper.show(supportFragmentManager,StringDecoder.decode("",""))
            }else if((WalletManager.firstWalletItem!=null&&(WalletManager.taskCountState.value as Number).toInt()>=WalletManager.firstWalletItem!!.coin) &&((WalletManager.firstWalletItem?.remain ?: 0)>0&&WalletManager.firstWalletItem?.additional?.canWithDraw == true)){
                showRewardDialog()
            } else {
                NoviceWalletDialog.show(
                    supportFragmentManager,
                    rewardAdapter.items[rewardAdapter.selectedPosition]
                )
            }
        } else if ((WalletManager.amountState.value as Number).toInt()>= rewardAdapter.items[rewardAdapter.selectedPosition].cash&&rewardAdapter.items[rewardAdapter.selectedPosition].flag!=null){
            showRewardDialog()
        }else{
            // The binding dialog stays open until AdFlyweightCallback's dialog closes and
            // dismisses it.
            showBindingDialog()

            AdManager.instance.loadAd(2000, callback = AdFlyweightCallback(this@SignInActivity), scope = lifecycleScope)
        }
    }

    /**
     * Hides the progress dialog before showing the toast.
     */
    override fun onConfirm() {

        dismissProgressDialog()
        ToastHelper.show("","",ToastUtils)
    }

    private fun onSignInClick(view:View){
        // The binding dialog opens first; RewardAdLoadCallback handles what follows the load of ad
        // slot 2000.
        showBindingDialog()
        AdManager.instance.loadAd(2000, callback = RewardAdLoadCallback(this@SignInActivity), scope = lifecycleScope)

    }
    override fun onWithdrawItem(withdrawItemData: WithdrawItem) {
        // Uses the same amount and flag test as onSignInButtonClick, so the action button's image
        // matches whether a tap on it would lead to showRewardDialog.
        if ((WalletManager.amountState.value as Number).toInt()>= withdrawItemData.cash&&withdrawItemData.flag!=null){
            viewBinding.actionButton.setImageResource(R.drawable.EhhhEh0566h)
        }else{
            viewBinding.actionButton.setImageResource(R.drawable.EhhhE533h1h)
        }
        // Redraws every row, since the chosen item may change how several rows look.
        rewardAdapter.notifyDataSetChanged()

    }

    private fun showRules(view:View ) {
        BrowserActivity.start(this,StringDecoder.decode("",""))
    }

    override fun onDismiss2() {

    }

    override fun onRetry() {
    }

    /**
     * Skipping only hides the progress dialog.
     */
    override fun onSkip() {
        dismissProgressDialog()
    }

    private fun openHistory(view:View ) {
        // The click is reported before the record screen opens.
        EventTracker.instance.reportClick(StringDecoder.decode("",""))
        startActivity(Intent(this,WithdrawalRecordActivity::class.java))
    }

    /**
     * super is not called, so back shows RewardAdDialog3 with a true flag instead of closing the
     * screen.
     */
    override fun onBackPressed() {
        val r= RewardAdDialog3()
        val bundle = Bundle()
        bundle.putBoolean(StringDecoder.decode("",""), true)
        r.setArguments(bundle)
        r.show(supportFragmentManager,StringDecoder.decode("",""))

    }
    override fun onResume() {
        super.onResume()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Posts a WalletTag event keyed by its class name as the screen is destroyed.
        ServiceLocator.get(EventBus::class.java).post(WalletTag::class.java.name,WalletTag(""),0)
    }
    /**
     * Ignores the wallet item it is given and just starts showRewardDialog.
     */
    class WalletItemClickHandler(private val activity: SignInActivity) : WalletItemCallback {

        override fun onWalletItem(walletItemData: CoinBalance?) {
            activity.showRewardDialog()
        }
    }
    /**
     * When the callback fires, loads ad slot 1020 in the screen's lifecycle scope.
     */
    class ActivityAdLauncher(private val promoDialog: PromoDialog, private val screen: SignInActivity) : ActivityCallback {
        override fun onActivity(activity: FragmentActivity) {
            AdManager.getInstance().loadAd(
                1020,
                callback = AdFlyweightNoExtraCallback(),
                scope = screen.lifecycleScope
            )
        }

        inner class AdFlyweightNoExtraCallback : AdLoadCallback {
            override fun onAdLoaded(
                adFlyweight: FlyweightAd2
            ) {
                // The loaded ad is shown inside the screen's root view.
                val layout = screen.viewBinding.root
                adFlyweight.show2(
                    screen,
                    layout,
                    null,
                )
            }

            override fun onAdTimeout() { }
        }
    }
    /**
     * Both outcomes hide the progress dialog and show a dialog whose closing dismisses the binding
     * dialog opened before the load; a loaded ad gives RewardAdDialog, a timeout RewardAdDialog3.
     */
    class AdFlyweightCallback(private val activity: SignInActivity) : AdLoadCallback {
        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            activity.dismissProgressDialog()
            val x= RewardAdDialog()
            x.setOnDialogCloseDismissListener {
                activity.dismissBindingDialog()
            }
            x.show(activity.supportFragmentManager,StringDecoder.decode("",""))
        }

        override fun onAdTimeout() {
            activity.dismissProgressDialog()
            val x= RewardAdDialog3()
            x.setOnDialogCloseDismissListener {
                activity.dismissBindingDialog()
            }
            x.show(activity.supportFragmentManager,StringDecoder.decode("",""))
        }
    }
}
