/*
 * Shows a grid of menu items and, once a permission is granted, sends a tapped item to a scan,
 * picker or camera screen, with optional banner, resume-time and pre-navigation ads. A tap goes to
 * checkPermissionAndShow. That either calls handleItem directly or shows an explanation dialog,
 * stores the item in pendingItem and launches the system request, after which onPermissionResult
 * resumes with that item. A type 2 item opens a ConfirmSheet whose confirm goes through
 * showInterstitialThen, so the camera screen opens after a reward, a timeout, or at once when the
 * ad conditions fail. Ad callbacks check isFragmentActive before touching the activity or binding,
 * because they can arrive after the fragment has gone.
 */
package com.velladex.ui_measure

import ad.core.AdEventListener
import ad.core.AdArgChecker as AdLogger
import ad.core.FlyweightAd2
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import app.integrity.check.ChannelInfo
import app.ads.AdSettings
import app.animation2.HintDialogFragment2
import app.animation2.MessageDialogFragment
import app.base.ItemConsumer
import app.base.ViewBindingFragment
import app.binding.ViewVisibility
import app.camera.PhotoScoreViewModel
import app.device.AppUtils
import app.device.PermissionHelper
import app.device.hideView
import app.device.showView
import app.dialogs.BlockingDialog
import app.dialogs.ConfirmSheet
import app.ad.EmulatorCheck
import app.encoding.GridSpacingDecoration
import app.encoding.ImageUploader
import app.error.codes.BaseError
import app.measure.adapter.ListItemAdapter
import app.progress.submitLog
import app.session.SessionRefresher
import app.sticker.MenuItem
import app.sticker.StickerCatalog
import adtrack.AdEventTracker
import app.util2.StringDecoder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R as CoreR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * Gets its layout through ViewVisibility and its setup through the setupViews override, both
 * driven by the ViewBindingFragment base class.
 */
class MeasureFragment : ViewBindingFragment<ViewVisibility>() {

    /**
     * Remembers the last item routed through the permission dialog or the type 2 branch of
     * handleItem; onPermissionResult and the interstitial reward listener both read it.
     */
    private var pendingItem: MenuItem? = null
    /**
     * Built once on first use and reused. It is shown just before the permission request and
     * dismissed in onPermissionResult with dismissAllowingStateLoss, since the result can come
     * back after state has been saved.
     */
    private val loadingDialog by lazy {
        HintDialogFragment2.create(
            title = StringDecoder.decode(
                "", ""
            ),
            subtitle = StringDecoder.decode(
                "", ""
            )
        )
    }


    // 权限请求
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }

    /**
     * Lazy because requireContext only works once the fragment is attached; setupViews is the
     * first to touch it.
     */
    private val adapter by lazy { ListItemAdapter(requireContext()) }
    override fun getScreenName() = StringDecoder.decode("", "")

    private val viewModel: PhotoScoreViewModel by viewModels()
    companion object {
        @JvmStatic
        fun newInstance() = MeasureFragment()
    }

    /**
     * Passes false for attaching so the inflated root is returned unattached rather than added to
     * container here.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewVisibility =
        ViewVisibility.inflate(inflater, container, false)

    override fun setupViews() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(2, 20, false))
        adapter.addItems(StickerCatalog.defaultStickers)
        adapter.itemClickListener = ItemConsumer { t -> checkPermissionAndShow(t) }
        binding.actionButton.setOnClickListener { view ->
            onPermissionButtonClick(view)
        }

        // warmUp runs only when ImageUploader reports no valid token.
        if (!(ImageUploader.hasValidToken())) {
            viewModel.warmUp()
        }
        // The click listener is attached first and the button is then hidden, so taps cannot reach
        // onPermissionButtonClick while it stays hidden.
        hideView(binding.actionButton)
        AdEventTracker.getInstance().trackAppLaunch()
        // Ads load only for an ad channel on a non-emulator while AdSettings.isEnabled returns
        // false; any other combination skips both the banner and the preload.
        if (ChannelInfo.isAdChannel() && (!EmulatorCheck.isEmulator() && !AdSettings.isEnabled())) {
            // 首次加载广告
            showBannerAd()
            // Preloads with the same value that scheduleAdOnResume later passes to loadAd.
            AdManager.getInstance().preloadAd(1020)
        }

    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so each qualifying return to the screen gets another chance at
        // the random resume ad.
        if (SessionRefresher.refreshSession() && (!EmulatorCheck.isEmulator() && !AdSettings.isEnabled())) {
            scheduleAdOnResume()
        }
    }

    private fun checkPermissionAndShow(t: MenuItem) {

        // If the permission is already held, the item is handled at once and no dialog appears.
        if (PermissionHelper.hasFirstPermission(requireContext())) {
            handleItem(t)
        } else {
            // 显示系统权限请求
            // 第一步：添加允许询问弹框，用户同意后在调用系统弹框
            val dialog = MessageDialogFragment.create(
                getString(R.string.permission_request_message)
            )
            // The item is stored before the launch so onPermissionResult can find it. The loader
            // goes on the activity's fragment manager, so dismissing this dialog right after does
            // not take the loader with it.
            dialog.confirmAction = {
                pendingItem = t
                loadingDialog.show(dialog.requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
                // 发射询问弹框
                permissionLauncher.launch(StringDecoder.decode("", ""))
                // 允许后移除弹框
                dialog.dismiss()
            }
            dialog.show(
                childFragmentManager, StringDecoder.decode(
                    "", ""
                )
            )

        }
    }

    /**
     * Routing is by type alone. For example, type 1 opens ScanActivity, type 2 opens the picker,
     * and type 3 calls MeasureCameraActivity.start with 3.
     */
    private fun handleItem(t: MenuItem) {
        if(t.type==1){
            ScanActivity.start(requireContext())
        }else{
            if(t.type==2){
                // Stored so the reward listener in showInterstitialThen sees a type 2 item and
                // runs its onFinished.
                pendingItem=t
                showPickerDialog()
            }else{
                MeasureCameraActivity.start(requireContext(),t.type)
            }

        }
    }

    private fun onPermissionButtonClick(view: View) {
        // Opens MeasureActivity with no permission check.
        MeasureActivity.start(requireContext())
    }


    private fun onPermissionResult(isGranted: Boolean) {
        loadingDialog.dismissAllowingStateLoss()
        // A grant with a null pendingItem falls through to the flag handling below instead of
        // returning.
        if (isGranted) {
            // 用户点击了允许
            val item = pendingItem
            if (item != null) {
                handleItem(item)
                return
            }
        }
        // The first denial only sets the flag through markFirstRequested. A later denial where
        // showsRationaleD is false shows the dialog asking the user to enable the permission by
        // hand.
        if (PermissionHelper.hasFirstRequestFlag()) {
            if (!PermissionHelper.showsRationaleD(requireActivity()) && !isGranted) {
                // 点击拒绝，同时不再询问，我们需要提示用户手动打开权限
                PermissionHelper.showPermissionDialog(requireContext(), StringDecoder.decode("", ""))
            }
        } else {
            PermissionHelper.markFirstRequested()
        }
    }


    /**
     * requireActivity throws when the fragment is not attached, so callers only reach the
     * isRemoving and isDetached checks while an activity exists.
     */
    private fun isFragmentActive(): Boolean {
        if (AppUtils.isActivityDestroyed(requireActivity())) {
            return false
        }
        return !isRemoving && !isDetached
    }

    /**
     * 显示广告并执行后续操作
     * @param onFinished 动作完成后触发
     */
    private fun showInterstitialThen(
        onFinished: () -> Unit
    ) {
        // The same three conditions as onResume. When any one fails, the action runs at once with
        // no loader or ad.
        if (SessionRefresher.refreshSession() && !EmulatorCheck.isEmulator() && !AdSettings.isEnabled()) {

            // 显示模义弹框
            showAdLoader()
            // 1. 创建通用的广告交互监听器（简化版）
            val adInteractionListener = object : AdEventListener {
                // Closing, loading and failure after show2 are all ignored, so among these
                // callbacks only onAdRewarded can run onFinished.
                override fun onAdClosed() {}
                override fun onAdLoaded() {}
                override fun onAdFailed(adError: BaseError) {}
                override fun onAdRewarded(
                    uuid: String,
                    slotId: Int,
                    platformId: Int,
                    adId: String,
                    price: Long,
                    adActivityTime: Long,
                    requestId: String
                ) {
                    AdLogger.log(
                        "", "", uuid, "", "", adId,
                        "", "", requestId
                    )
                    if (isFragmentActive()) {
                        // Runs onFinished only when pendingItem is still a type 2 item, which the
                        // path through showPickerDialog guarantees.
                        if (pendingItem?.type == 2) {
                        onFinished()
                        }

                    }
                }
            }

            // 2. 定义广告加载回调（拆分逻辑）
            val adLoadCallback = object : AdLoadCallback {
                override fun onAdLoaded(ad: FlyweightAd2) {
                    // The loader is dismissed before the active check, so it never stays up when
                    // the fragment has gone.
                    onAdLoadFinished()
                    if (!isFragmentActive()) return
                    // 广告加载成功：显示广告
                    ad.show2(requireActivity(), binding.scrollView, adInteractionListener)
                }

                override fun onAdTimeout() {
                    // 广告加载失败：直接执行转场动作
                    onAdLoadFinished()
                    if (!isFragmentActive()) return
                    // On timeout the navigation still happens, provided the fragment is active.
                    onFinished()
                }

            }

            // 3. 加载广告（使用通用加载逻辑）
            AdManager.getInstance().loadAd(
                2000,
                callback = adLoadCallback,
                scope = lifecycleScope,
            )

        } else {
            // No ad conditions met, so the picker confirm navigates straight away.
            onFinished()
        }
    }

    /**
     * 广告加载完成（成功 / 失败 / 超时）后的收尾工作
     */
    private fun onAdLoadFinished() {
        // 隐藏加载弹框
        adLoader.dismissSafely()
    }

    private fun showAdLoader() {
        adLoader.showSafely(childFragmentManager)
    }

    /**
     * A single lazy instance, so showAdLoader and onAdLoadFinished act on the same dialog.
     */
    private val adLoader by lazy {
        BlockingDialog()
    }

    private fun showPickerDialog() {
        val sheet = ConfirmSheet().apply {
            // showInterstitialThen is started before dismiss. Its navigation uses the fragment's
            // context, not the sheet's, so dismissing the sheet does not affect it.
            onConfirm = {
                // 份数选中后，调用广告
                showInterstitialThen {
                    CameraMeasureActivity.launch(requireContext())
                }

                dismiss()
            }
        }
        sheet.show(childFragmentManager, StringDecoder.decode("", ""))
    }

    // 80% 概率只上报日志，否则延迟 1 秒后加载并展示广告
    private fun scheduleAdOnResume() {
        // nextInt(0, 10) yields 0 to 9. Values 0 through 7 only log, while 8 and 9 go on to the
        // delayed ad, which gives eight chances in ten of logging only.
        if (Random.nextInt(0, 10) < 8) {
            submitLog(StringDecoder.decode("", ""))
            return
        }
        // lifecycleScope is cancelled when the fragment's lifecycle is destroyed, which also
        // cancels the pending delay and the load started with that scope.
        lifecycleScope.launch {
            delay(1000L)
            val adInteractionListener = object : AdEventListener {
                override fun onAdClosed() {}
                override fun onAdLoaded() {}
                override fun onAdFailed(adError: BaseError) {}
                override fun onAdRewarded(
                    uuid: String,
                    slotId: Int,
                    platformId: Int,
                    adId: String,
                    price: Long,
                    adActivityTime: Long,
                    requestId: String
                ) {
                    AdLogger.log(
                        "", "", uuid, "", "", adId,
                        "", "", requestId
                    )
                }
            }
            val adLoadCallback = object : AdLoadCallback {
                override fun onAdLoaded(ad: FlyweightAd2) {
                    // The ad is shown only if the fragment is still active when loading completes;
                    // otherwise the loaded ad is dropped.
                    if (isFragmentActive()) {
                        ad.show2(requireActivity(), binding.scrollView, adInteractionListener)
                    }
                }

                // A timeout here does nothing, because no action is waiting on this ad.
                override fun onAdTimeout() {}
            }
            AdManager.getInstance().loadAd(
                1020,
                callback = adLoadCallback,
                scope = lifecycleScope,
            )
        }
    }

    /**
     * The width comes from the ad_banner_width dimension, truncated to an Int; the next argument
     * is passed as 0.
     */
    private fun showBannerAd() {
        AdManager.getInstance().loadBannerAd(
            1041,
            resources.getDimension(CoreR.dimen.ad_banner_width).toInt(),
            0,
            object : AdLoadCallback {
                override fun onAdLoaded(ad: FlyweightAd2) {
                    // The container is made visible before show2 so the ad has a visible parent to
                    // render into.
                    showView(binding.bannerContainer)
                    ad.show2(requireActivity(), binding.bannerContainer, object : AdEventListener {
                        override fun onAdClosed() {}
                        override fun onAdLoaded() {}
                        override fun onAdFailed(adError: BaseError) {
                            // A banner failure hides the container again so no empty space is
                            // left.
                            hideView(binding.bannerContainer)
                        }

                        override fun onAdRewarded(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            AdLogger.log(
                                "", "", uuid, "", "", adId,
                                "", "", requestId
                            )
                            // A reward callback also hides the banner container after logging.
                            hideView(binding.bannerContainer)
                        }
                    })
                }

                override fun onAdTimeout() {}
            },
            lifecycleScope
        )
    }

}
