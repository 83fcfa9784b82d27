/*
 * A camera screen that scores a photo by category. initViews fills the category list, wires the
 * buttons and asks for permissions. Once permission is held, onResume binds a CameraX preview and
 * capture use case. A photo comes either from takePhoto, which saves to MediaStore, or from the
 * gallery picker. Either way processSavedUri runs photoSaveCoroutine, which copies and compresses
 * the image and then calls measurePhoto either directly or after an ad has been shown. A non-zero
 * ScoreResult opens ScoreResultActivity.
 */
package app.ads4

import ad.loader.AdLoadCallback
import ad.loader.AdManager
import app.measure.adapter.CategoryAdapter
import adconfig.AdConfigLib
import ad.core.FlyweightAd2
import app.ads.AdSettings
import ad.listener.AdAnalytics
import app.base.BaseDialogActivity
import app.base.ItemConsumer
import app.encoding.CameraHelper
import app.device.PermissionHelper
import app.device.ToastUtils
import app.binding.ActivityMeasureCameraBinding
import app.log.DebugLogger
import app.util2.StringDecoder
import app.integrity.check.DeviceInfoHolder
import app.dialog.LoadingDialogFragment
import app.compress.ImageCompressor
import adtrack.AdEventTracker
import app.dialog.PermissionDialogFragment
import app.ad.EmulatorCheck
import app.image.ImageLoaderImpl
import listener.OnResultCallbackListener
import app.progress.submitLog
import app.sticker.MenuItem
import app.sticker.StickerCatalog
import picker.PictureSelectionModel
import picker.PictureSelector
import app.settings.AppSettings
import app.brivelin.ToastHelper
import ad.listener.EventTracker as RationaleTracker
import app.window.WindowHelper as WindowUtils
import app.camera.PhotoScoreViewModel
import com.app.mobile.ui.core.R
import com.bw.ui_measure.data.ScoreResult
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.ads2.FirstTaskStore
import app.ads2.FlagStore
import app.error.codes.BaseError
import ad.core.AdArgChecker
import ad.core.AdEventListener
import app.base.AppForegroundTracker
import app.animation2.MessageDialogFragment
import app.encoding.FileHelper
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import ad.listener.EventTracker
import kotlinx.coroutines.delay

// 圖片測量頁。
//
// 流程：開相機 → 拍照 / 相簿挑圖 → 評分 → 去結果頁。
class MeasureCameraActivity : BaseDialogActivity() {

    /**
     * Current category. It is seeded from the intent extra and replaced on each adapter click.
     * takePhoto copies it at capture time, while the gallery callback reads the field only when
     * the result arrives.
     */
    private var photoType = 0

    /**
     * The grant map is ignored; only the second-request mark is recorded. The camera is started
     * later by onResume or onRequestPermissionsResult once permission is present.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        PermissionHelper.markSecondRequested()
    }

    private val photoAdapter: CategoryAdapter by lazy { CategoryAdapter(this) }

    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Reassigned on every startCamera call; it becomes -1 when the provider reports neither a back
     * nor a front camera.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    private var preview: Preview? = null
    /**
     * Stays null until startCamera has built it. While it is null, takePhoto returns before
     * disabling the capture button.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Result of bindToLifecycle. onTorchClick does nothing while this is null.
     */
    private var camera: Camera? = null
    /**
     * Created on first use and shut down in onDestroy.
     */
    private val cameraExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    /**
     * Obtained once and reused by every startCamera call, including the repeated ones from
     * onResume.
     */
    private val cameraProviderFuture by lazy { ProcessCameraProvider.getInstance(this) }
    /**
     * One shared dialog instance. It is shown by the capture click and dismissed with
     * dismissAllowingStateLoss by the capture error, the ad timeout, the save coroutine and the
     * score result paths.
     */
    private val loading: LoadingDialogFragment by lazy {
        LoadingDialogFragment()
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    private val binding by lazy {
        ActivityMeasureCameraBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ActivityMeasureCameraBinding = binding

    private val viewModel by viewModels<PhotoScoreViewModel>()

    override fun getScreenConfig(): PhotoScoreViewModel = viewModel

    override fun initViews() {
        WindowUtils.setupWindow(this, true)

        // The extra is read before the list is filled, so the preselection step below can use it;
        // the default is 0.
        intent?.let {
            photoType = it.getIntExtra(EXTRA_PHOTO_TYPE, 0)
        }

        binding.recyclerView.adapter = photoAdapter
        photoAdapter.itemClickListener = object : ItemConsumer<MenuItem> {
            override fun consume(item: MenuItem) {
                photoType = item.type
                photoAdapter.selectByType(item.type)
            }
        }

        // Drops the first two catalog entries. subList throws if the catalog has fewer than two
        // items.
        val list = StickerCatalog.defaultStickers.subList(2, StickerCatalog.defaultStickers.size)
        photoAdapter.addItems(list)

        // Only types above 1 are preselected and scrolled into view; with 0 or 1 nothing is
        // highlighted.
        if (photoType > 1) {
            photoAdapter.selectByType(photoType)
            binding.recyclerView.scrollToPosition(photoAdapter.selectedPosition)
        }

        binding.captureButton.setOnClickListener {
            onCaptureClick(it)
        }

        binding.galleryButton.setOnClickListener {
            onGalleryClick(it)
        }

        binding.torchButton.setOnClickListener {
            onTorchClick(it)
        }


        AdConfigLib.getInstance().start()

        // The banner is preloaded only if the integrity check passes, the device is not an
        // emulator and ads are not disabled.
        if (DeviceInfoHolder.isIntegrityPassed()
            && !EmulatorCheck.isEmulator()
            && !AdSettings.isAdsDisabled()
        ) {
            AdManager.AdPlacement.getDefault().preload(
                1040,
                resources.getDimension(R.dimen.banner_ad_height).toInt()
            )
        }

        // The storage dialog from requestCameraPermission and the rationale dialog can both be
        // shown at once when both checks fail.
        requestCameraPermission()
        if (!PermissionHelper.hasFirstPermission(this)) {
            showPermissionRationale()
        }
    }

    /**
     * An empty path is logged and dropped. An empty stored subscription value calls warmUp and
     * re-enables the button instead of scoring. Otherwise scoreFile is called and its callback
     * goes to handleScoreResult.
     */
    private fun measurePhoto(filePath: String, photoType: Int) {
        if (filePath.isEmpty()) {
            DebugLogger.log(StringDecoder.decode("", ""))
            return
        }

        val subscription = AppSettings
            .getInstance()
            .getString(
                StringDecoder.decode("", ""),
                ""
            )

        if (subscription.isEmpty()) {
            viewModel.warmUp()
            binding.captureButton.isEnabled = true
            return
        }

        viewModel.scoreFile(photoType, subscription, filePath) { data ->
            handleScoreResult(photoType, data)
        }
    }

    private fun handleScoreResult(photoType: Int, data: ScoreResult) {
        // The dialog and the button are reset before the result is checked, so the screen recovers
        // on both branches.
        loading.dismissAllowingStateLoss()
        binding.captureButton.isEnabled = true

        // A resultType of 0 counts as no result: it is logged and no result screen opens.
        if (data.resultType != 0) {
            showScoreResult(data)
        } else {
            DebugLogger.log(StringDecoder.decode("", ""))
        }
    }

    /**
     * The check is on storage access. Confirming the dialog launches the request for
     * CAMERA_PERMISSIONS through requestPermissionLauncher.
     */
    private fun requestCameraPermission() {
        if (!PermissionHelper.hasStorageAccess(this)) {
            val fragment = MessageDialogFragment.newInstance(
                StringDecoder.decode("", "")
            )

            fragment.confirmAction = {
                requestPermissionLauncher.launch(CAMERA_PERMISSIONS)
                fragment.dismiss()
            }

            fragment.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    private fun onCaptureClick(it: View) {
        // When the first permission is missing, a guide dialog is shown and no capture starts.
        if (!PermissionHelper.hasFirstPermission(this)) {
            // 未授权，显示引导对话框
            val fragment = PermissionDialogFragment()
            fragment.show(supportFragmentManager, StringDecoder.decode("", ""))
        } else {
            // 已授权，执行拍照操作
            takePhoto()
            // The show call runs after takePhoto. takePicture delivers its callbacks through the
            // main executor, so they run only after this click handler returns and cannot dismiss
            // the dialog before it appears.
            loading.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    private fun onGalleryClick(it: View) {
        openGallery()
    }

    private fun onTorchClick(it: View) {
        camera?.let { cameraController ->
            CameraHelper.toggleTorch(cameraController)
        }
    }

    /**
     * Called from the permission result; it shares startCamera with startCameraOnResume.
     */
    private fun requestCameraStart() {
        lifecycleScope.launch {
            startCamera()
        }
    }

    private fun startCameraOnResume() {
        lifecycleScope.launch {
            startCamera()
        }
    }

    private suspend fun startCamera() {
        // future.get() blocks, so it runs on the IO dispatcher. The rest of the method resumes on
        // lifecycleScope's main thread, where binding happens.
        cameraProvider = withContext(Dispatchers.IO) {
            cameraProviderFuture.get()
        }
        cameraProviderFuture.addListener({}, cameraExecutor)

        cameraProvider?.let { provider ->
            lensFacing = when {
                CameraHelper.hasBackCamera(provider) -> CameraSelector.LENS_FACING_BACK
                CameraHelper.hasFrontCamera(provider) -> CameraSelector.LENS_FACING_FRONT
                else -> -1
            }
        }

        // API 30 and above use the current window bounds; older versions use the display metrics.
        // Both pairs are passed to CameraHelper.aspectRatio.
        val aspectRatio = if (Build.VERSION.SDK_INT >= 30) {
            val bounds = windowManager.currentWindowMetrics.bounds
            CameraHelper.aspectRatio(bounds.width(), bounds.height())
        } else {
            val displayMetrics = resources.displayMetrics
            CameraHelper.aspectRatio(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
        // Both callers are posted onto previewView, so this runs once the view is attached and its
        // display is available.
        val rotation = binding.previewView.display.rotation

        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Preview and capture get the same ratio and rotation, so the saved image matches what is
        // framed.
        val newPreview = Preview.Builder()
            .setTargetAspectRatio(aspectRatio)
            .setTargetRotation(rotation)
            .build()
        preview = newPreview
        val newImageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(aspectRatio)
            .setTargetRotation(rotation)
            .build()
        imageCapture = newImageCapture

        // Clears earlier bindings so that repeated starts from onResume replace the use cases
        // rather than adding to them.
        cameraProvider?.unbindAll()
        // A binding exception is swallowed and the preview stays empty, as the existing note says.
        try {
            camera = cameraProvider?.bindToLifecycle(this, cameraSelector, newPreview, newImageCapture)
            preview?.setSurfaceProvider(binding.previewView.surfaceProvider)
        } catch (e: Exception) {
            // 綁定失敗時略過，不顯示預覽
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1001 is the request code that DismissDialogAction uses. Only the first grant result is
        // checked before the camera is started.
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.previewView.post {
                    requestCameraStart()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume while permission is held, including after returning from the result
        // screen, so the camera is rebound each time.
        if (PermissionHelper.hasFirstPermission(this)) {
            binding.previewView.post(::startCameraOnResume)
        }
    }

    private fun showPermissionRationale() {
        // A tracking event is reported when the dialog is shown and another when it is confirmed.
        RationaleTracker.report(StringDecoder.decode("", ""))
        val fragment = MessageDialogFragment.newInstance(
            StringDecoder.decode(
                "",
                ""
            )
        )
        fragment.confirmAction = {
            RationaleTracker.report(StringDecoder.decode("", ""))
            fragment.dismiss()
        }
        fragment.show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    private fun processSavedUri(
        savedUri: Uri?,
        photoType: Int
    ) {
        // Both the capture and gallery paths end here. A null Uri is only logged.
        if (savedUri == null) {
            DebugLogger.log(StringDecoder.decode("", ""))
            return
        }

        lifecycleScope.launch(block = photoSaveCoroutine(savedUri, photoType))
    }

    /**
     * photoSaveCoroutine passes the compressed file path as adId and the photo type as adPosition.
     * Both are forwarded to measurePhoto only after the ad has finished showing.
     */
    private fun loadAd(
        adId: String,
        adPosition: Int
    ) {
        AdAnalytics.reportRequest(
            getScreenName() + StringDecoder.decode("", "")
        )

        // Loads placement 2000. On timeout a toast is shown and the dialog dismissed, and
        // measurePhoto is not reached on that path.
        AdManager.AdPlacement.getDefault().loadAd(
            2000,
            callback = object : AdLoadCallback {
                override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                    AdAnalytics.reportLoad(
                        getScreenName() + StringDecoder.decode("", "")
                    )

                    adFlyweight.showWithInit(
                        this@MeasureCameraActivity,
                        binding.rootLayout
                    ) {
                        measurePhoto(adId, adPosition)
                    }
                }

                override fun onAdTimeout() {
                    ToastHelper.show("", "", ToastUtils)
                    loading.dismissAllowingStateLoss()
                }
            },
            scope = lifecycleScope
        )
    }

    private fun showScoreResult(data: ScoreResult) {
        ScoreResultActivity.launch(this, data)
    }

    private fun takePhoto() {
        // The current type is copied so that a category change during capture does not affect this
        // photo.
        val photoType = this.photoType
        val controller = imageCapture ?: return
        // Disabled until the error path or handleScoreResult enables it again.
        binding.captureButton.isEnabled = false

        @SuppressLint("SimpleDateFormat")
        val sdf = SimpleDateFormat(
            FILE_NAME_PATTERN,
            Locale.CHINA
        )
        // The display name is the current time formatted with FILE_NAME_PATTERN in Locale.CHINA.
        val current = sdf.format(System.currentTimeMillis())
        val contentValues = ContentValues().apply {
            put(StringDecoder.decode("", ""), current)
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // The third value is added only on versions above P, that is API 29 and later.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }

        // 创建输出选项对象
        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            contentResolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        ).build()

        // Callbacks run on the main executor, so they can touch binding and the loading dialog
        // directly.
        controller.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                // The failure message is appended to the log, and the button and dialog are reset
                // so the user can try again.
                override fun onError(exc: ImageCaptureException) {
                    submitLog(
                        StringDecoder.decode(
                            "", ""
                        ) + exc.message
                    )
                    binding.captureButton.isEnabled = true
                    loading.dismissAllowingStateLoss()
                    DebugLogger.log(StringDecoder.decode("", ""))
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // On success the MediaStore Uri goes to processSavedUri together with the type
                    // copied at capture time.
                    val savedUri = output.savedUri
                    if (savedUri != null) {
                        processSavedUri(savedUri, photoType)
                    } else {
                        DebugLogger.log(StringDecoder.decode("", ""))
                    }
                }
            }
        )
    }

    private fun openGallery() {
        val selector = PictureSelector.create(this)
        // The second argument is 1; the C387bbbbCb1(1) call below is also given 1, and the result
        // handler reads only element 0.
        val model = PictureSelectionModel(selector, 1)

        // 配置图片选择参数
        PictureSelectionConfig.BxxxBx3821x = ImageLoaderImpl()
        model.C387bbbbCb1(1).apply {
            A0aa609aaaA.Aa9944Aaaaa = false
        }.A1aa605aaAa(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // 直接处理单个图片的结果
                val savedUri = result?.get(0)?.AAa2aa378aa()?.let { Uri.parse(it) }
                processSavedUri(savedUri, photoType)
            }

            override fun onCancel() {
            }
        })
    }


    /**
     * Builds a fresh LoadingDialogFragment carrying one string argument on each invoke.
     */
    internal object FragmentFactory : () -> LoadingDialogFragment {
        override fun invoke(): LoadingDialogFragment {
            val fragment = LoadingDialogFragment()
            val args = Bundle()
            args.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            fragment.arguments = args
            return fragment
        }
    }


    //广告事件监听
    internal inner class MeasureAdListener : AdEventListener {
        override fun onAdFailed(adError: BaseError) {
            //上报广告加载失败
            AdAnalytics.report(getScreenName() + StringDecoder.decode("", ""))
        }


        override fun onAdClosed() {
            AdAnalytics.report(getScreenName() + StringDecoder.decode("", ""))
        }

        override fun onAdRewarded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            FirstTaskStore.statusFlag = false
            AdAnalytics.report(getScreenName() + StringDecoder.decode("", ""))
        }

        override fun onAdLoaded() {
            FlagStore.setStyle(3)
            FirstTaskStore.statusFlag = true
            AdAnalytics.report(getScreenName() + StringDecoder.decode("", ""))

            showDialog(AppForegroundTracker.instance.currentActivity,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))

            AdManager.getInstance().showAd(1020)
        }
    }

    /**
     * Returns a block that only calls startCamera, the same body as photoRefreshCoroutine.
     */
    fun photoLoadCoroutine(): suspend CoroutineScope.() -> Unit = {
        startCamera()
    }

    fun photoRefreshCoroutine(): suspend CoroutineScope.() -> Unit = {
        startCamera()
    }

    /**
     * The block copies the Uri to a file named by a timestamp, compresses it and dismisses the
     * loading dialog. It then either loads an ad or scores the image directly. It runs in
     * lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    fun photoSaveCoroutine(savedUri: Uri, photoType: Int): suspend CoroutineScope.() -> Unit {
        val context = this
        return save@{
            try {
                val time = FileHelper.currentTimestamp()
                val file = FileHelper.copyUriToFile(savedUri, context, time)

                // If the copy produced no file, the failure is logged and reported and the block
                // stops before compression.
                if (!file.exists()) {
                    submitLog(StringDecoder.decode("", ""))
                    DebugLogger.logError(StringDecoder.decode("", ""))
                    return@save
                }

                val newFile = ImageCompressor.compress(context, file)
                //关闭加载框
                loading.dismissAllowingStateLoss()
                //判断是否显示广告
                AdEventTracker.getInstance().flush()
                // showAd is true only when isEnabled is true, isSupported is false and
                // isRestricted is false. For example, enabled, unsupported and unrestricted leads
                // to loadAd; if isSupported is true, the image goes straight to measurePhoto.
                var showAd = false
                if (DeviceInfoHolder.isEnabled()) {
                    AdEventTracker.getInstance().flush()
                    if (!DeviceInfoHolder.isSupported()) {
                        AdEventTracker.getInstance().flush()
                        showAd = !DeviceInfoHolder.isRestricted()
                    }
                }
                if (showAd) {
                    //加载广告
                    loadAd(newFile.absolutePath, photoType)
                } else {
                    measurePhoto(newFile.absolutePath, photoType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DebugLogger.logError(StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Each invoke creates a new single-thread executor and does not share it.
     */
    internal object SingleThreadExecutorSupplier : () -> ExecutorService {
        override fun invoke(): ExecutorService {
            return Executors.newSingleThreadExecutor()
        }
    }


    /**
     * Requests permission with code 1001, which onRequestPermissionsResult checks to start the
     * camera, and then dismisses the dialog.
     */
    internal class DismissDialogAction(private val mDialog: MessageDialogFragment) : () -> Unit {
        override fun invoke() {
            //请求权限
            PermissionHelper.requestPermission(mDialog, StringDecoder.decode("", ""), 1001)
            //销毁弹窗
            mDialog.dismiss()
        }
    }



    /**
     * 广告加载回调：加载成功后在当前前台 Activity 中展示
     */
    private inner class AdShowListener(
        private val imgTarget: String,
        private val originUuid: Int
    ) : AdLoadCallback {
        override fun onAdTimeout() {
            EventTracker.instance.reportLoad(getScreenName() + StringDecoder.decode("", ""))
        }

        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
            EventTracker.instance.reportLoad(getScreenName() + StringDecoder.decode("", ""))
            val activity = AppForegroundTracker.getTrackerLazy().currentActivity
            if (activity != null) {
                adFlyweight.show2(activity, binding.adContainer, RewardAdListener(imgTarget, originUuid))
            }
        }
    }

    /**
     * imgTarget and originUuid are the file path and photo type that are later given to
     * measurePhoto.
     */
    private inner class RewardAdListener(
        private val imgTarget: String,
        private val originUuid: Int
    ) : AdEventListener {
        override fun onAdRewarded(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // After the argument check and the report, placement 2000 is reloaded and the stored
            // image is scored.
            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            EventTracker.instance.reportRefresh(getScreenName() + StringDecoder.decode("", ""))
            AdManager.AdPlacement.getDefault().loadAd(2000)
            measurePhoto(imgTarget, originUuid)
        }

        override fun onAdClosed() {
            EventTracker.instance.reportPause(getScreenName() + StringDecoder.decode("", ""))
        }

        /**
         * Shows a toast over the foreground activity if one exists, then schedules a 1020 showing.
         * That showing uses a new AdShowListener, whose loaded ad again gets a RewardAdListener,
         * so the same chain can repeat.
         */
        override fun onAdLoaded() {
            EventTracker.instance.reportFinish(getScreenName() + StringDecoder.decode("", ""))
            val activity = AppForegroundTracker.getTrackerLazy().currentActivity
            if (activity != null) {
                showToast(activity,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""))
            }
            // 预加载 1020 广告位，5 秒后若未开启免广告则展示
            lifecycleScope.launch {
                AdManager.AdPlacement.getDefault().loadAd(1020)
                // The wait is tied to lifecycleScope, so it ends without showing anything if the
                // activity is destroyed within 5000 ms.
                delay(5000)
                if (!AdSettings.isAdFree()) {
                    EventTracker.instance.reportStart(getScreenName() + StringDecoder.decode("", ""))
                    AdManager.AdPlacement.getDefault().showAd(
                        1020,
                        callback = AdShowListener(imgTarget, originUuid),
                        scope = lifecycleScope
                    )
                }
            }
        }

        /**
         * A failure only shows a toast, and this image is not scored.
         */
        override fun onAdFailed(adError: BaseError) {
            ToastHelper.show(
                "",
                "",
                ToastUtils
            )
        }
    }

    /**
     * Intent key, file name pattern and the permission array launched by requestCameraPermission.
     */
    companion object {
        @JvmField
        val EXTRA_PHOTO_TYPE = StringDecoder.decode("", "")
        @JvmField
        val FILE_NAME_PATTERN = StringDecoder.decode("", "")
        private val CAMERA_PERMISSIONS = arrayOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )

        /**
         * The type passed here is read back from EXTRA_PHOTO_TYPE in initViews.
         */
        fun start(
            context: Context,
            type: Int
        ) {
            val intent = Intent(context, MeasureCameraActivity::class.java)
            intent.putExtra(EXTRA_PHOTO_TYPE, type)
            context.startActivity(intent)
        }
    }
}
