/*
 * Profile screen fragment that fills its views from ProgressStore, collects user-info and
 * wallet-amount flows, and routes button clicks into login, recharge, settings and logout flows.
 * setupViews must run first: it preloads ad slot 2000, reads userId from the arguments and
 * registers every listener and collector. Recharge goes through requireLogin, then submitInput
 * opens a ValueDialogFragment, and dismissing that dialog calls trackAndShowAd. Ad results come
 * back to this fragment's AdLoadCallback and AdEventListener overrides, which hide the host
 * loading or start a reward task. Auth results arrive through the EventBus subscription and are
 * passed to WxLoginHelper, whose skip callback shows the ad.
 */
package app.profile.ui

import ads.DialogCallbacks
import ads.UserManager
import adtrack.AdEventTracker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import app.error.codes.BaseError
import ads.event.AdEvent
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import ad.listener.EventTracker
import app.auth.AuthResult
import app.auth.WxLoginHelper
import app.base.BaseDialogActivity
import app.base.ViewBindingFragment
import app.channel.source.ChannelManager
import app.animation2.ValueDialogFragment
import coins.toCoins
import databinding.ProfileBinding
import app.util2.StringDecoder
import app.integrity.check.ChannelInfo
import app.integrity.check.NetworkStatus
import app.events.EventBus
import app.events.ServiceLocator
import app.device.formatPercentLong
import app.image.ImageLoaders
import imagerequest.ImageRequest
import imagetransform.PlaceholderImage
import app.loading.LoadingDialogFragment
import app.log.DebugLogger
import app.progress.ProgressStore
import app.progress.submitLog
import display.ScreenUtil
import app.task.CompositeTaskManager
import app.ads3.WalletManager
import app.window.WindowHelper as WindowUtils
import android.animation.ValueAnimator
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.proto.GetUinfo
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers

// 我的页
class ProfileFragment : ViewBindingFragment<ProfileBinding>(), AdLoadCallback, AdEventListener, DialogCallbacks {

    /**
     * Created lazily by showLoginDialog and reused afterwards; it is dismissed only while it is
     * added.
     */
    private var loginDialog: LoadingDialogFragment? = null
    /**
     * Set only by the random pick in onAdLoaded and never cleared here, so a slot chosen once is
     * shown again on later loads that roll 2 to 4.
     */
    private var adSlotId: Int? = null
    /**
     * Replaced in setupViews from the arguments; onAdRewarded passes it to
     * CompositeTaskManager.startTask, so a reward before setupViews would use this initial value.
     */
    private var userId: String = StringDecoder.decode("", "")

    /**
     * Empty DialogCallbacks overrides; the fragment itself is passed as the listener to show2, so
     * these events are received and ignored.
     */
    override fun onSkip() {}
    override fun onConfirm() {}
    override fun onAdClosed() {}
    override fun onRetry() {

    }

    /**
     * Shows banner slot 1040 at full screen width and banner_height tall. Then it rolls 1..5: a
     * roll of 1 picks 1030 and a roll of 5 picks 1020. Rolls 2 to 4 keep the previous adSlotId,
     * which is null at first, so no extra ad is shown then.
     */
    override fun onAdLoaded() {
        AdManager.instance.showBanner(1040,
            ScreenUtil.screenWidth(requireActivity()).toInt(),
            resources.getDimension(R.dimen.banner_height).toInt())

        // 随机选择额外展示的广告位
        when ((1..5).random()) {
            1 -> adSlotId = 1030
            5 -> adSlotId = 1020
        }
        adSlotId?.let { AdManager.instance.show(it) }
    }

    /**
     * Host loading is hidden before the ad is rendered into scrollView, with this fragment
     * receiving its events.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd2) {
        hideHostLoading()
        adFlyweight.show2(requireActivity(), binding.scrollView, this)
    }

    /**
     * Failure and timeout both just log and hide the loading; neither retries.
     */
    override fun onAdFailed(adError: BaseError) {
        DebugLogger.log(StringDecoder.decode("", ""))
        hideHostLoading()
    }

    override fun onAdTimeout() {
        DebugLogger.log(StringDecoder.decode("", ""))
        hideHostLoading()
    }

    override fun onDismiss2() {}

    /**
     * Shows a hint, then starts a task for userId with an AdEvent built from the callback's
     * values.
     */
    override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        showHostHint(hintText = StringDecoder.decode("", ""))
        CompositeTaskManager.startTask(userId, AdEvent(
            uuid = uuid,
            slotId = slotId,
            platformId = platformId,
            adId = adId,
            price = price,
            adActivityTime = adActivityTime
        ))
    }

    override fun getScreenName() = StringDecoder.decode("", "")

    override fun setupViews() {
        // Preloads slot 2000, the same slot that showAd and trackAndShowAd display later.
        AdManager.instance.preload(2000)

        // 处理状态栏高度偏移
        val lp = binding.avatarImage.layoutParams as ConstraintLayout.LayoutParams
        // 设置自定义 margins
        lp.setMargins(
            0,
            WindowUtils.statusBarHeight(requireContext()),
            0,
            0
        )

        // 使用 arguments
        userId = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")

        // Name and subtitle both show the stored nickname until updateUserInfo writes a newer one.
        binding.nameText.text = ProgressStore.sessionToken
        binding.subtitleText.text = ProgressStore.sessionToken
        binding.levelText.text = String.format(StringDecoder.decode("", ""), ProgressStore.getLevel().toString())

        // 点击跳转充值
        binding.rechargeButton.setOnClickListener {
            // submitInput runs only for a logged-in user; otherwise requireLogin starts auth
            // instead.
            requireLogin {
                submitInput()
            }
        }
        // 观察用户信息更新
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The collection is tied to the view lifecycle; null emissions are skipped.
            UserManager.userInfoState.collect { userInfo ->
                userInfo?.let { updateUserInfo(it) }
            }
        }


        // If the wallet amount truncates to 0 it only logs and stops; otherwise it fills inputEdit
        // with the formatted stored money.
        binding.refreshCoinButton.setOnClickListener {
            EventTracker.reportEvent(StringDecoder.decode("", ""))
            val coinCount = WalletManager.amountState.value.toInt()
            if(coinCount == 0) {
                DebugLogger.log(StringDecoder.decode("", ""))
                return@setOnClickListener
            }
            binding.inputEdit.setText(ProgressStore.getMoney().formatPercentLong())
        }

        binding.settingsButton.setOnClickListener {
            openAppSettings()
        }
        // 头像
        val avatarView = binding.avatarImage
        // Same avatar load as in updateUserInfo: the stored URL with a placeholder and a circle
        // crop.
        val avatarUrl = ProgressStore.accountName
        val imageLoader = ImageLoaders.with(avatarView.context)
        val requestBuilder = ImageRequest.Builder(avatarView.context)
        requestBuilder.data = avatarUrl
        val targetBuilder = requestBuilder.target(avatarView)
        targetBuilder.placeholder(PlaceholderImage())
        targetBuilder.circleCrop(true)
        imageLoader.load(targetBuilder.build())
        binding.highlightText.text = buildHighlightedText()
        setUnderlinedLink()
        binding.logoutButton.setOnClickListener {
            EventTracker.reportEvent(StringDecoder.decode("", ""))
            showLogoutDialog()
        }
        // 观察金额变化
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // When the text is empty it is set directly to amount divided by
            // localTaskManager.progress. Later emissions animate from the displayed number to
            // toCoins(amount) over 400 ms with acceleration, so the current text must parse as a
            // float.
            WalletManager.amountState.collect { amount ->
                val currentText = binding.coinCountText.text
                if (currentText.isEmpty()) {
                    binding.coinCountText.text =
                        (amount / CompositeTaskManager.localTaskManager.progress).toString()
                } else {
                    // 从当前显示的数值动画过渡到新数值
                    val coinView = binding.coinCountText
                    val animator = ValueAnimator.ofFloat(
                        coinView.text.toString().toFloat(),
                        CompositeTaskManager.toCoins(amount)
                    ).setDuration(400L)
                    // The combined format is applied to each animated value.
                    val format = StringDecoder.decode("", "") + StringDecoder.decode("", "")
                    animator.interpolator = AccelerateInterpolator()
                    animator.addUpdateListener { animation ->
                        coinView.text = String.format(format, animation.animatedValue)
                    }
                    animator.start()
                }
            }
        }

        // The initial coin text comes from stored money; onResume repeats this on every return.
        binding.coinCountText.text = ProgressStore.getMoney().formatPercentLong()
        // 观察授权结果
        ServiceLocator.get(EventBus::class.java).subscribe(
            viewLifecycleOwner,
            AuthResult::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: AuthResult ->
            WxLoginHelper.handleAuthResponse(
                requireActivity() as BaseDialogActivity,
                event,
                object: DialogCallbacks {
                    // A skipped auth reports a cancel and shows slot 2000 without the hint that
                    // trackAndShowAd adds.
                    override fun onSkip() {
                        EventTracker.reportCancel(StringDecoder.decode("", ""))
                        showAd()
                    }

                    override fun onConfirm() {}
                    override fun onRetry() {}
                    override fun onDismiss2() {}

                }
            )
        }
    }

    // 拼接渠道与设备信息后提交
    private fun reportDeviceInfo() {
        // The pieces are joined in a fixed order: channel, current time, then network type,
        // separated by decoded strings. The tracker config load and flush run between these
        // appends.
        var postInfo = StringDecoder.decode("", "")
        postInfo += ChannelManager.getChannel()
        postInfo += StringDecoder.decode("", "")
        AdEventTracker.config().load()
        postInfo += ChannelInfo.currentTime()
        postInfo += StringDecoder.decode("", "")
        AdEventTracker.config().flush()
        postInfo += NetworkStatus.networkType()
        submitLog(StringDecoder.decode("", "") + postInfo)
    }

    /**
     * Colours the first occurrence of highlighted inside fullText. For example, a match at index 3
     * with length 4 gets the span 3 to 7.
     */
    private fun buildHighlightedText(): SpannableString {
        val res = requireContext().resources
        // 定义完整文本和要高亮的片段
        val fullText = StringDecoder.decode("", ""); val highlighted = StringDecoder.decode("", "")
        val spannable = SpannableString(fullText)
        val colorSpan = ForegroundColorSpan(ResourcesCompat.getColor(res, R.color.highlight_color, requireContext().theme))
        val startIndex = fullText.indexOf(highlighted)
        val endIndex = highlighted.length + startIndex
        spannable.setSpan(
            colorSpan,
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannable
    }

    /**
     * The login state is reported as an event parameter before branching.
     */
    private fun requireLogin(yesLogin: () -> Unit) {
        val sigIn = UserManager.isLoggedIn
        EventTracker.reportEvent(
            action = StringDecoder.decode("", ""),
            params = mapOf(StringDecoder.decode("", "") to sigIn)
        )
        if (sigIn) {
            yesLogin()
        } else {
            // The auth result comes back through the EventBus subscription set up in setupViews.
            WxLoginHelper.sendAuthRequest(requireActivity() as BaseDialogActivity)
            EventTracker.reportCancel(StringDecoder.decode("", ""))
        }
    }

    /**
     * 关闭登录加载对话框
     */
    private fun dismissLoginDialog() {
        // The isAdded check skips dialogs that are not showing; dismissAllowingStateLoss still
        // works after the state is saved.
        if (loginDialog?.isAdded == true) {
            loginDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * 更新UI展示用户信息
     */
    private fun updateUserInfo(userInfo: GetUinfo.GetUserInfoResp?) {
        // Each field is updated only when non-empty, so an empty avatar or nickname keeps the old
        // value.
        if (userInfo == null) return

        // 设置用户信息
        if (userInfo.avatar.isNotEmpty()) {
            // Writing to ProgressStore lets the next setupViews start with this avatar.
            ProgressStore.accountName = userInfo.avatar
            val avatarView = binding.avatarImage
            val avatarUrl = ProgressStore.accountName
            val imageLoader = ImageLoaders.with(avatarView.context)
            val requestBuilder = ImageRequest.Builder(avatarView.context)
            requestBuilder.data = avatarUrl
            val targetBuilder = requestBuilder.target(avatarView)
            targetBuilder.placeholder(PlaceholderImage())
            targetBuilder.circleCrop(true)
            imageLoader.load(targetBuilder.build())
        }
        if (userInfo.nickname.isNotEmpty()) {
            ProgressStore.sessionToken = userInfo.nickname
            binding.nameText.text = ProgressStore.sessionToken
            binding.subtitleText.text = ProgressStore.sessionToken
        }
    }

    // 展示广告
    private fun trackAndShowAd() {
        // Adds a hint before the same slot 2000 show as showAd; results return to this fragment's
        // callbacks.
        showHostHint(hintText = StringDecoder.decode("", ""))
        AdManager.instance.show(2000, callback = this, scope = lifecycleScope)
    }

    // 展示广告
    private fun showAd() {
        AdManager.instance.show(2000, callback = this, scope = lifecycleScope)
    }

    // 展示加载对话框
    fun showLoginDialog() {
        // One instance is reused: if it is already added it is dismissed, then shown again.
        if(loginDialog == null) {
            loginDialog = LoadingDialogFragment()
        }
        // 先关闭登录加载对话框
        if (loginDialog?.isAdded == true) {
            loginDialog?.dismissAllowingStateLoss()
        }

        loginDialog?.show(childFragmentManager, StringDecoder.decode("", ""))
    }

    // 展示登出对话框
    private fun showLogoutDialog() {
        // The logout button opens a RewardDialog.
        val dialog = RewardDialog()
        dialog.show(childFragmentManager, StringDecoder.decode("", ""))
    }

    private fun openAppSettings() {
        val intent = Intent().apply {
            // The action is this app's package name plus a decoded suffix.
            action = requireActivity().packageName + StringDecoder.decode("", "")
        }
        startActivity(intent)
    }

    /**
     * 加下划线的登出按钮
     */
    private fun setUnderlinedLink() {
        // The whole logout string is underlined.
        val myText: String = requireContext().resources.getString(R.string.logout_text)
        val spannableString = SpannableString(myText)
        spannableString.setSpan(
            UnderlineSpan(),
            0, myText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.logoutButton.text = spannableString
    }

    /**
     * attachToParent is false, so the base class attaches the view.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBinding =
        ProfileBinding.inflate(inflater, container, false)

    /**
     * 充值对话框
     */
    private fun submitInput() {
        // An empty input only logs and returns. The money and level checks below only log, so the
        // dialog opens either way.
        val amountStr = binding.inputEdit.text
        if (amountStr != null) {
            if(TextUtils.isEmpty(binding.inputEdit.text)) {
                DebugLogger.log(StringDecoder.decode("", ""))
                return
            }
            if(ProgressStore.hasEnoughMoney()) {
                // With enough money, a level below 17 is still only logged.
                if (ProgressStore.getLevel() < 17) {
                    DebugLogger.log(StringDecoder.decode("", ""))
                }
            } else {
                DebugLogger.log(StringDecoder.decode("", ""))
            }

            // Closing this dialog is what triggers the ad.
            ValueDialogFragment.newInstance().apply {
                onDismissed = {
                    trackAndShowAd()
                }
            }.show(
                childFragmentManager,
                StringDecoder.decode("", "")
            )
        }
    }

    /**
     * Refreshes the coin text from stored money whenever the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        binding.coinCountText.text = ProgressStore.getMoney().formatPercentLong()
    }

    companion object {
        /**
         * Lets Java callers use ProfileFragment.newInstance() without going through Companion.
         */
        @JvmStatic
        fun newInstance() = ProfileFragment()
    }
}
