/*
 * Shows an image returned by another activity and lets the user scale it either by pinching or
 * with a seek bar. initViews makes the window full screen, pushes the container down, wires the
 * back button, launches an activity for result with request code 1, and registers both scale
 * inputs. onActivityResult loads the returned URI into the image view. Pinch and seek bar both
 * write the shared scaleFactor and apply it to the image view's scaleX and scaleY, so whichever
 * acts last decides the scale.
 */
package app.camera

import android.content.Intent
import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.activity.viewModels
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.binding.GroupAdapter
import app.window.WindowHelper
import app.util2.StringDecoder
import kotlin.math.max
import kotlin.math.min

class ImageZoomActivity : BaseDialogActivity() {

    override fun getScreenName() = StringDecoder.decode("", "")

    private val binding by lazy { GroupAdapter.inflate(layoutInflater) }

    override fun getViewBinding(): GroupAdapter = binding

    private val viewModel by viewModels<BaseViewModel>()

    override fun getScreenConfig(): BaseViewModel = viewModel

    private var scaleDetector: ScaleGestureDetector? = null

    private val imageMatrix = Matrix()
    private val touchPoint = PointF()
    private var scaleFactor = 1.0f

    override fun initViews() {
        with(WindowHelper) {
            // The top margin is the status bar height plus a dimension, so the container sits
            // below the status bar once full screen is on.
            setFullScreen(this@ImageZoomActivity, true)
            (binding.container.layoutParams as RelativeLayout.LayoutParams).setMargins(
                0,
                (getStatusBarHeight(this@ImageZoomActivity) + resources.getDimension(com.app.mobile.ui.core.R.dimen.Kuu741uu6uK)).toInt(),
                0, 0
            )
        }

        with(binding) {
            backButton.setOnClickListener {
                onBackClicked(it)
            }
        }

        val i = Intent(StringDecoder.decode("", ""))
        i.type = StringDecoder.decode("", "")
        // Request code 1 must match the check in onActivityResult, and a result with any other
        // code is ignored.
        startActivityForResult(i, 1)

        // The detector is created here so that it exists before onTouchEvent dereferences it with
        // !!.
        scaleDetector = ScaleGestureDetector(this, mScaleListener)
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is used directly as the scale, so progress 3 shows the image at 3x.
                scaleFactor = progress.toFloat()
                binding.imageView.scaleX = scaleFactor
                binding.imageView.scaleY = scaleFactor
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            val selectedImageUri = data.data
            binding.imageView.setImageURI(selectedImageUri)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event reaches the scale detector first. Only the ACTION_DOWN position is stored,
        // and returning true keeps the gesture coming to this activity.
        scaleDetector!!.onTouchEvent(event)
        val action = event.action and MotionEvent.ACTION_MASK
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                touchPoint[event.x] = event.y
            }
        }
        return true
    }

    private val mScaleListener: ScaleGestureDetector.OnScaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Pinch steps multiply into the running factor, which is then clamped to between 1 and
            // 5. For example, 2.0 times a detector factor of 3.0 gives 6.0, which is clamped to
            // 5.0.
            scaleFactor *= detector.scaleFactor
            scaleFactor = max(1f, min(scaleFactor, 5.0f))
            // The seek bar is moved to the integer part of the factor to keep the two controls in
            // step, so 2.7 shows as 2.
            binding.seekBar.progress = scaleFactor.toInt()
            binding.imageView.scaleX = scaleFactor
            binding.imageView.scaleY = scaleFactor
            return true
        }
    }
}
