/*
 * Shows a CameraX preview with pinch, button and slider zoom and a torch toggle, once the camera
 * permission is granted. Each onResume either shows a hint dialog that leads to a permission
 * request or an activity opened with the app's package Uri, or, with permission, attaches a pinch
 * detector to the preview and launches bindCamera. bindCamera fetches the provider off the main
 * thread, then picks a lens and aspect ratio. It rebinds preview and capture to this fragment's
 * lifecycle and stores the Camera that every zoom and torch handler reads through the nullable
 * camera field.
 */
package app.camera

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.animation2.HintDialogFragment2
import app.base.ViewBindingFragment
import app.binding.CameraBinding
import app.device.AppContext
import app.device.PermissionHelper
import app.device.ToastUtils
import app.dialog.HintDialogFragment
import app.encoding.CameraHelper
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executors

class CameraFragment : ViewBindingFragment<CameraBinding>() {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CameraBinding {
        // 这里调用 viewBinding 初始化
        return CameraBinding.inflate(inflater, container, false)
    }

    private val loadingDialog: HintDialogFragment2 by lazy {
        HintDialogFragment2.create(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
    /**
     * Single-thread executor used only as the listener executor for the provider future; onDestroy
     * shuts it down.
     */
    private val cameraExecutor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Lazy, so requireActivity runs only when bindCamera first needs the provider, from onResume.
     */
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> by lazy {
        // 获取相机提供者
        ProcessCameraProvider.getInstance(requireActivity())
    }

    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Null until bindToLifecycle returns; handlers use safe calls, so taps before binding do
     * nothing.
     */
    private var camera: Camera? = null

    private var lensFacing = CameraSelector.LENS_FACING_BACK

    /**
     * Integer zoom bounds shared by the zoom buttons and the slider mapping; these defaults stand
     * until a camera is bound.
     */
    private var maxZoomRatio = 10
    private var minZoomRatio = 0

    override fun setupViews() {
        // The torch toggles only after a camera is bound.
        binding.torchButton.setOnClickListener { camera?.let { CameraHelper.toggleTorch(it) } }
    }

    private val viewModel: PhotoScoreViewModel by viewModels()

    /**
     * Multiplies the current zoom by the gesture's scale factor, so a pinch at 2.0x with factor
     * 1.1 requests 2.2x.
     */
    private val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scaleFactor = detector.scaleFactor
            camera?.run {
                // Falls back to 1x when no zoom state has been published yet.
                val zoom = cameraInfo.zoomState.value?.zoomRatio ?: 1f
                // Maps zoom onto the slider by truncation: 1.x gives 0, one below maxZoomRatio
                // (9.x when max is 10) gives max, and otherwise the integer part, so 3.7 gives 3.
                // Setting progress also fires the slider's change listener.
                if (zoom.toInt() == 1) {
                    binding.zoomSeekBar.progress = 0
                } else if (maxZoomRatio - 1 == zoom.toInt()) {
                    binding.zoomSeekBar.progress = maxZoomRatio
                } else {
                    binding.zoomSeekBar.progress = zoom.toInt()
                }
                cameraControl.setZoomRatio(zoom * scaleFactor)
            }
            return true // 处理成功
        }
    }

    private suspend fun bindCamera() {
        // get() blocks until the provider is ready, so it runs on the IO dispatcher; the method
        // then resumes on the lifecycle scope's main thread.
        cameraProvider = withContext(Dispatchers.IO) { cameraProviderFuture.get() }
        // Steps zoom down by 1 and ignores steps below the truncated minimum, so a tap at 1.5x
        // with a minimum of 1 is ignored. The slider shows the ratio from before the step.
        binding.zoomOutButton.setOnClickListener {
            val zoomRatio = camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 1f
            val radio = zoomRatio - 1
            if (radio < minZoomRatio) return@setOnClickListener
            camera?.cameraControl?.setZoomRatio(radio)
            if (zoomRatio.toInt() == 1) {
                binding.zoomSeekBar.progress = 0
            } else if (maxZoomRatio - 1 == zoomRatio.toInt()) {
                binding.zoomSeekBar.progress = maxZoomRatio
            } else {
                binding.zoomSeekBar.progress = zoomRatio.toInt()
            }
        }
        // Steps zoom up by 1 unless that passes maxZoomRatio, so a tap at 9.5x with a max of 10 is
        // ignored.
        binding.zoomInButton.setOnClickListener {
            val zoomRatio = camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 1f
            val radio = zoomRatio + 1
            if (radio > maxZoomRatio) return@setOnClickListener
            camera?.cameraControl?.setZoomRatio(radio)
            if (zoomRatio.toInt() == 1) {
                binding.zoomSeekBar.progress = 0
            } else if (maxZoomRatio - 1 == zoomRatio.toInt()) {
                binding.zoomSeekBar.progress = maxZoomRatio
            } else {
                binding.zoomSeekBar.progress = zoomRatio.toInt()
            }
        }

        cameraProviderFuture.addListener({ /* no-op */ }, cameraExecutor)

        // 优先后置摄像头，其次前置，都没有时为 -1
        cameraProvider?.let { provider ->
            lensFacing = when {
                // 1 and 0 are the CameraX values of LENS_FACING_BACK and LENS_FACING_FRONT.
                CameraHelper.hasBackCamera(provider) -> 1
                CameraHelper.hasFrontCamera(provider) -> 0
                else -> -1
            }
        }
        // Screen size picks the aspect ratio index used by both use cases: window metrics on API
        // 30 and above, display metrics before that.
        val ratio: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = requireActivity().windowManager.currentWindowMetrics.bounds
            bounds.run {
                CameraHelper.pickRatioIndex(width(), height())
            }
        } else {
            val dm = resources.displayMetrics
            CameraHelper.pickRatioIndex(dm.widthPixels, dm.heightPixels)
        }
        // Any exception while building or binding is caught here and ends the method without a
        // message.
        try {
            val rotation = binding.previewView.display.rotation

            val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

            preview = Preview.Builder().setTargetAspectRatio(ratio).setTargetRotation(rotation)
                .build()

            imageCapture =
                ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setTargetAspectRatio(ratio).setTargetRotation(rotation).build()

            // Removes use cases from earlier binds, since every resume with permission calls this
            // method again.
            cameraProvider?.unbindAll()

            // 绑定生命周期
            camera = cameraProvider?.bindToLifecycle(
                this, cameraSelector, preview, imageCapture
            )

            // Limits are truncated, so a maximum of 8.5 becomes 8 for the buttons and the slider.
            minZoomRatio = camera?.cameraInfo?.zoomState?.value?.minZoomRatio?.toInt() ?: 0
            maxZoomRatio = camera?.cameraInfo?.zoomState?.value?.maxZoomRatio?.toInt() ?: 10
            // When no zoom state exists, the slider max falls back to 5, while maxZoomRatio falls
            // back to 10.
            binding.zoomSeekBar.max = camera?.cameraInfo?.zoomState?.value?.maxZoomRatio?.toInt() ?: 5
            binding.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Progress is passed directly as the zoom ratio, so progress 4 requests 4x.
                    camera?.cameraControl?.setZoomRatio(progress.toFloat())
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // 开始拖动时触发（可选）
                }
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // 停止拖动时触发（可选）
                }
            })


            // Connects the preview use case to the on-screen view after binding.
            preview?.surfaceProvider = binding.previewView.surfaceProvider
        } catch (_: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    private fun requestCameraPermission() {
        // Request code 1002 matches the check in onRequestPermissionsResult.
        requestPermissions(
            arrayOf(StringDecoder.decode("", "")),
            1002
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1002) {
            // Closes the loading dialog shown before the request, whatever the result.
            loadingDialog.dismiss()
            // An empty result array, which an interrupted request can return, is treated as
            // denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastHelper.show(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ToastUtils)
            } else {
                ToastHelper.show(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ToastUtils)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Without the permission, the camera is not bound and the user sees a hint dialog first.
        if (!PermissionHelper.hasFirstPermission(requireContext())) {
            val dialog = HintDialogFragment.newInstance(StringDecoder.decode("", ""))
            dialog.setListener(object : HintDialogFragment.OnConfirmListener {
                override fun onClick() {
                    // When a rationale should be shown, the user is sent to an activity built from
                    // the app's package Uri instead of being asked again; otherwise the loading
                    // dialog appears and the system request is made.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            dialog.requireActivity(),
                            StringDecoder.decode("", "")
                        )
                    ) {
                        val intent = Intent(StringDecoder.decode("", "")).apply {
                            // The !! throws if AppContext.appContext has not been set.
                            data = Uri.fromParts(StringDecoder.decode("", ""), AppContext.appContext!!.packageName, null)
                        }
                        dialog.startActivity(intent)
                    } else {
                        loadingDialog.show(childFragmentManager, StringDecoder.decode("", ""))
                        requestCameraPermission()
                    }
                }
            })
            dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        } else {
            // A new detector and touch listener are attached on every resume; returning true makes
            // the preview consume every touch.
            val scaleDetector = ScaleGestureDetector(requireActivity(), scaleListener)
            binding.previewView.setOnTouchListener { _, event ->
                // 让 ScaleGestureDetector 处理监听
                scaleDetector.onTouchEvent(event)
                true // 消费掉触摸监听
            }
            // Runs in lifecycleScope, so binding is cancelled along with the fragment's lifecycle.
            lifecycleScope.launch {
                bindCamera()
            }
        }
    }

}
