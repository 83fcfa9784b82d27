/*
 * Shows a list of file categories, sends a tap on a category through a permission check to a
 * picker screen, and shows the picker's results back in the list. A tap reaches consume, which
 * picks a path from categoryTargets. The chosen category name is kept in selectedType so that the
 * permission callbacks and the picker's activity result know which category to act on. The share
 * button hands every selected item to SelectionStore and opens the next screen. A banner ad loads
 * at startup, and its reward callback schedules an interstitial ad.
 */
package app.progress2

import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.AdAnalytics
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import app.ad.DeviceChecks
import app.ads.AdSettings
import app.adapter.FileAdapter
import app.animation2.CoinRewardDialog2
import app.base.AppForegroundTracker
import app.base.BaseDialogActivity
import app.base.ItemConsumer
import app.bitmap.MediaUtils
import app.device.PermissionHelper2
import app.device.AppContext
import app.dialogs2.ConfirmDialogFragment
import app.dialogs2.HintFragment
import app.error.codes.BaseError
import app.files.FilePickerViewModel
import app.media.group.SelectionStore
import app.model4.DocumentType
import app.model4.SelectOption
import app.brivelin.ToastHelper
import app.session.SessionRefresher
import app.ui.binding2.FileSelectBinding
import app.util2.StringDecoder
import app.window.WindowHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements ItemConsumer so the adapter can hand each tapped SelectOption back to consume.
 */
class ShareActivity : BaseDialogActivity(), ItemConsumer<SelectOption> {

    /**
     * Display name of the most recently chosen category, set before any permission request or
     * launch. The permission callbacks and handleActivityResult read it, and when it is null they
     * do nothing.
     */
    private var selectedType: String? = null
    private var pendingStoragePermission = false
    private var pendingContactPermission = false
    /**
     * Inflated lazily on first access; getViewBinding returns this same instance, so the views the
     * base class shows are the ones initViews and the ad code use.
     */
    private val binding by lazy {
        FileSelectBinding.inflate(layoutInflater)
    }

    /**
     * Links a category to the screen that picks its files and to the permission path consume
     * chooses; with the defaults, a category takes the storage path only.
     */
    data class ShareCategory(
        val category: DocumentType,
        val activityClass: Class<*>,
        val requiresStoragePermission: Boolean = true,
        val requiresContactPermission: Boolean = false
    )

    /**
     * Keyed by each DocumentType's displayName, so consume and startActivity find a target only
     * when the tapped option's name equals that display name, and any other name is ignored.
     * Image, video, document and music keep the default storage flag, apps need neither
     * permission, and contacts need only the contact flag.
     */
    private val categoryTargets: Map<String, ShareCategory> = mapOf(
        DocumentType.IMAGE.displayName to ShareCategory(DocumentType.IMAGE, ImagePickerFragment::class.java),
        DocumentType.VIDEO.displayName to ShareCategory(DocumentType.VIDEO, VideoPickerActivity::class.java),
        DocumentType.DOCUMENT.displayName to ShareCategory(DocumentType.DOCUMENT, DocumentPickerActivity::class.java),
        DocumentType.APP.displayName to ShareCategory(
            DocumentType.APP,
            AppSelectionFragment::class.java,
            requiresStoragePermission = false
        ),
        DocumentType.MUSIC.displayName to ShareCategory(DocumentType.MUSIC, MusicPickerFragment::class.java),
        DocumentType.CONTACT.displayName to ShareCategory(
            DocumentType.CONTACT,
            ContactPickerActivity::class.java,
            requiresStoragePermission = false,
            requiresContactPermission = true
        )
    )
    /**
     * Scoped to this activity by the viewModels delegate, so categoryItems and their selections
     * survive configuration changes.
     */
    private val viewModel: FilePickerViewModel by viewModels()
    override fun getViewBinding(): FileSelectBinding {
        return binding
    }

    override fun getScreenName(): String {
        // The returned name is the prefix of every analytics event string built below.
        return StringDecoder.decode("","")
    }

    /**
     * FileAdapter takes this activity; the list is filled in initViews and replaced later by
     * picker results.
     */
    private val adapter by lazy { FileAdapter(this) }
    /**
     * contactDialog is shown while the storage request is pending and is dismissed in
     * onStoragePermissionResult; storageDialog is paired with the contact request in the same way.
     */
    private val contactDialog by lazy {  HintFragment.newInstance(StringDecoder.decode("",""), StringDecoder.decode("",""))}
    private val storageDialog by lazy {  HintFragment.newInstance(StringDecoder.decode("",""), StringDecoder.decode("",""))}
    override fun getScreenConfig(): FilePickerViewModel = viewModel
    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires; every picker launch goes through it, and its result lands in
     * handleActivityResult.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleActivityResult(result) }

    /**
     * buildCategories has to run before categoryItems are read and handed to the adapter;
     * setupAdapter then makes this activity the click listener, and the banner request comes last.
     */
    override fun initViews() {
        WindowHelper.setupWindow(this, true)
        binding.toolbar.backButton.setOnClickListener(::onCloseClick)
        binding.toolbar.titleView.text = StringDecoder.decode("","")
        viewModel.buildCategories()
        binding.fileList.adapter = adapter
        adapter.addItems(viewModel.categoryItems)
        setupAdapter()
        showBannerAd()
    }
    /**
     * The path depends on the category's flags. A contact-flag category goes to
     * requestStorageThenOpen, which checks isSecondPermissionGranted. A storage-flag category goes
     * to requestContactThenOpen, which checks isFourthPermissionGranted. A category with neither
     * flag opens at once: APP has both flags false and launches directly, while CONTACT takes the
     * first branch.
     */
    override fun consume(t: SelectOption) {
        categoryTargets[t.name]?.let { category ->
            if (category.requiresContactPermission) requestStorageThenOpen(t.name)
            else if (category.requiresStoragePermission) requestContactThenOpen(t.name)
            else startActivity(t.name)
        }
    }

    /**
     * Stores the type first so onStoragePermissionResult can open it after the user answers; when
     * the check already passes, no dialog is shown.
     */
    fun requestStorageThenOpen(type: String) {
        selectedType = type
        if (PermissionHelper2.isSecondPermissionGranted(this)) {
            startActivity(type)
        } else {
            requestStoragePermission()
        }
    }
    /**
     * Same pattern as requestStorageThenOpen but with the other check, and it ends in
     * onContactPermissionResult.
     */
    fun requestContactThenOpen(type: String) {
        selectedType = type
        if (PermissionHelper2.isFourthPermissionGranted(this)) {
            startActivity(type)
        } else {
            requestContactPermission()
        }
    }
    private fun setupAdapter() {
        adapter.itemClickListener = this
        binding.sendText.setOnClickListener(::onShareClick)
    }

    // ========== 活动结果 ==========
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> onStoragePermissionResult(granted) }

    /**
     * Both permission launchers are created at construction, like activityLauncher; each result
     * callback dismisses the hint dialog shown just before its launch.
     */
    private val contactPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> onContactPermissionResult(granted) }
    // ========== 权限校验与请求 ==========
    fun requestStoragePermission() {
            // When isDeniedFlagSet reports true, which onContactPermissionResult causes after a
            // refusal, a CoinRewardDialog2 is shown instead of any system request.
            if (PermissionHelper2.isDeniedFlagSet()) {
                CoinRewardDialog2()
                    .show(
                        supportFragmentManager,
                        StringDecoder.decode("", "")
                    )
            } else {
                // Otherwise a confirmation dialog explains the request. Only its confirm action
                // shows the hint dialog and then launches the system prompt, so cancelling leaves
                // selectedType set but opens nothing.
                ConfirmDialogFragment().apply {
                    message = StringDecoder.decode("", "")
                    confirmAction = {
                        contactDialog.show(
                            supportFragmentManager,
                            StringDecoder.decode("", "")
                        )
                        storagePermissionLauncher.launch(
                            StringDecoder.decode(
                                "",
                                ""
                            )
                        )
                    }
                    show(
                        supportFragmentManager,
                        StringDecoder.decode("", "")
                    )
                }
            }
    }

    fun requestContactPermission() {
            // Gated on isOverlayFlagSet, the flag onStoragePermissionResult sets after a refusal,
            // so a refusal in one request changes how the other request behaves the next time.
            if (PermissionHelper2.isOverlayFlagSet()) {
                CoinRewardDialog2()
                    .show(
                        supportFragmentManager,
                        StringDecoder.decode("", "")
                    )
            } else {
                ConfirmDialogFragment().apply {
                    message = StringDecoder.decode("", "")
                    // Shows storageDialog as a hint over the system prompt;
                    // onContactPermissionResult dismisses it when the answer arrives.
                    confirmAction = {
                        storageDialog.show(
                            supportFragmentManager,
                            StringDecoder.decode("", "")
                        )
                        contactPermissionLauncher.launch(StringDecoder.decode("", ""))
                    }
                    show(
                        supportFragmentManager,
                        StringDecoder.decode("", "")
                    )
                }
            }
    }

    /**
     * Maps selectedType back to its DocumentType; if it is null or not a key, the result is
     * dropped. Otherwise the view model turns the result into files, and its callback replaces the
     * adapter items, passing true as the second argument.
     */
    private fun handleActivityResult(result: ActivityResult) {
        result.let { intent ->
            val modelCategory = selectedType?.let { categoryTargets[it]?.category }
            modelCategory?.let { category ->
                viewModel.handleResult(result, category) { files -> adapter.setItems(files, true) }
            }
        }
    }

    /**
     * Dismisses the hint in both outcomes. A grant reopens the stored type through startActivity,
     * and a refusal records setDeniedFlag, which requestStoragePermission checks on its next call.
     */
    private fun onContactPermissionResult(granted: Boolean) {
        storageDialog.dismiss()
        if (granted) selectedType?.let(::startActivity)
        else PermissionHelper2.setDeniedFlag()
    }

    /**
     * Mirror of onContactPermissionResult: it dismisses contactDialog, and a refusal records
     * setOverlayFlag, which requestContactPermission reads.
     */
    private fun onStoragePermissionResult(granted: Boolean) {
        contactDialog.dismiss()
         if (granted) selectedType?.let(::startActivity) else PermissionHelper2.setOverlayFlag()
    }

    // ========== UI 点击 ==========
    private fun onShareClick(view: View) = shareSelectedFiles()
    /**
     * Closing only finishes this activity; nothing selected is stored.
     */
    private fun onCloseClick(view: View) = finish()


    // ========== 分享文件 ==========
    fun shareSelectedFiles() {
        // Sends the selection only if at least one category has something chosen. All selections
        // are merged in category order into one list in SelectionStore, which the next screen can
        // read because the Intent carries no data. With nothing selected, a toast appears.
        if (viewModel.categoryItems.any { it.selectList.isNotEmpty() }) {
            SelectionStore.recentItems = viewModel.categoryItems.flatMap { it.selectList }
            startActivity(Intent(this, AdPromptActivity::class.java))
        } else ToastHelper.show("", "", AppContext.context)
    }

    /**
     * Private overload that takes a category name, not an Intent. On Android 11 and later without
     * all-files access, it opens that settings screen and returns without launching, for every
     * category including contacts and apps, and the user has to tap again after granting.
     * Otherwise it records the type and launches the picker, whose result returns through
     * activityLauncher.
     */
    private fun startActivity(type: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                MediaUtils.openAllFilesAccessSettings(this)
        } else categoryTargets[type]?.let { target ->
            selectedType = type
            activityLauncher.launch(Intent(this, target.activityClass))
        }
    }

    // ====== 横幅广告展示逻辑 ======
    fun showBannerAd() {
        // Skips all ad work when refreshSession returns false, and also on an emulator or when ads
        // are turned off.
        if (!SessionRefresher.refreshSession()) return
        if (!DeviceChecks.EmulatorCheck.isEmulator()&&!AdSettings.isAdsDisabled()) {
            lifecycleScope.launch {
                // Requested with the argument 2000 inside lifecycleScope, so the load is tied to
                // this activity's lifecycle.
                AdManager.getInstance().loadAd(
                    2000,
                    callback = object : AdLoadCallback {
                        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                            // The base class's pending dialog is closed before the ad is placed
                            // into selectFileAdLayout.
                            dismissBindingDialog()
                            adFlyweight.show2(
                                this@ShareActivity,
                                binding.selectFileAdLayout, // 广告容器
                                object : AdEventListener {
                                    override fun onAdClosed() {
                                        AdAnalytics.reportEvent("${getScreenName()}${StringDecoder.decode("KAsQUz8IHBcEUQ==","sbCQU")}")
                                    }

                                    override fun onAdLoaded() {
                                        AdAnalytics.reportEvent("${getScreenName()}${StringDecoder.decode("KAsQUz8IHBcEUQ==","sbCQU")}")
                                    }

                                    override fun onAdFailed(adError: BaseError) {
                                        AdAnalytics.reportEvent("${getScreenName()}${StringDecoder.decode("KAsQUz8IHBcEUQ==","sbCQU")}")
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
                                        // The reward callback passes its identifiers to
                                        // AdArgChecker, reports an event, and then schedules the
                                        // interstitial.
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
                                        AdAnalytics.reportEvent("${getScreenName()}${StringDecoder.decode("KAsQUz8IHBcEUQ==","sbCQU")}")
                                        // Waits 2000 ms here, and loadInterstitialAd waits another
                                        // 2000 ms, so the interstitial request starts about four
                                        // seconds after the reward, and only while this activity's
                                        // scope is still alive.
                                        lifecycleScope.launch {
                                            delay(2000)
                                            loadInterstitialAd()
                                        }
                                    }
                                }
                            )
                        }

                        // A timeout only reports an event; nothing retries the banner.
                        override fun onAdTimeout() { // 广告加载超时
                            AdAnalytics.reportEvent("${getScreenName()}${StringDecoder.decode("KAsQUz8IHBcEUQ==","sbCQU")}")
                        }
                    },
                    scope = lifecycleScope,
                )
            }
        }
    }

    // ========== 插屏广告方法 ==========
    fun loadInterstitialAd() {
        // Reached from the banner's reward callback, it applies the same session, emulator and
        // ad-setting gates again before loading.
        if (!SessionRefresher.refreshSession()) return
        if (!DeviceChecks.EmulatorCheck.isEmulator()&&!AdSettings.isAdsDisabled()) {

            lifecycleScope.launch {
                delay(2000)
                // The show event is reported after the delay and before the load request, so it is
                // sent even when no ad arrives.
                AdAnalytics.reportShow("${getScreenName()}${StringDecoder.decode("KAsQUz8IHBcEUQ==","sbCQU")}")

                AdManager.getInstance().loadAd(
                    1020,
                    callback = object : AdLoadCallback { // 加载回调
                        override fun onAdLoaded(adFlyweight: FlyweightAd2) { // 广告加载成功
                            AdAnalytics.reportLoad("${getScreenName()}${StringDecoder.decode("KAsQUz8IHBcEUQ==","sbCQU")}")
                            // Shows the ad in whichever activity is in the foreground, which may
                            // not be this one, while still using this activity's ad container;
                            // with no foreground activity, the ad is not shown.
                            val activity = AppForegroundTracker.getTrackerLazy().currentActivity ?: return
                            adFlyweight.show2(
                                activity, // 宿主Activity
                                binding.selectFileAdLayout, // 广告容器
                                object : AdEventListener { // 事件回调
                                    override fun onAdClosed() {
                                        AdAnalytics.reportDismiss("${getScreenName()}${StringDecoder.decode("KAsQUz8IHBcEUQ==","sbCQU")}")

                                    }

                                    override fun onAdLoaded() {
                                        AdAnalytics.reportDismiss("${getScreenName()}${StringDecoder.decode("KAsQUz8IHBcEUQ==","sbCQU")}")
                                    }


                                    // Failures and timeouts on this path are not reported, unlike
                                    // the banner path.
                                    override fun onAdFailed(adError: BaseError) {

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
                                        // A reward here only goes through argument checking; no
                                        // further ad is scheduled.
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
                                    }
                                }
                            )
                        }

                        override fun onAdTimeout() { // 广告加载超时
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }
    }

}
