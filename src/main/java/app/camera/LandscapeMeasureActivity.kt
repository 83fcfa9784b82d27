/*
 * Hosts a measure view in a dialog-style activity locked to landscape, and registers the activity
 * as the view's callback so that onClose finishes it. The binding is inflated lazily on first
 * access and is exposed both to the base class through getViewBinding and publicly as dataBinding.
 * The view's horizontal and vertical float values are written to the saved-state bundle before the
 * superclass call and read back after the superclass restore. The screen is kept on every time the
 * activity resumes.
 */
package app.camera

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.viewModels
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.binding.LandscapeBinding
import app.window.WindowHelper
import app.measure.MeasureContract
import app.util2.StringDecoder

class LandscapeMeasureActivity : BaseDialogActivity(), MeasureContract.ActivityCallback {

    private val binding by lazy {
        LandscapeBinding.inflate(layoutInflater)
    }
    private val viewModel: BaseViewModel by viewModels()

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getScreenConfig(): BaseViewModel = viewModel

    override fun onClose() {
        finish()
    }
    

    override fun initViews() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        dataBinding.measureView.setCallback(this)
    }

    override fun getViewBinding(): LandscapeBinding = binding

    val dataBinding: LandscapeBinding
        get() = binding

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (null != dataBinding.measureView) {
            // The keys here must match the ones used in onSaveInstanceState; Bundle.getFloat
            // returns 0 when a key is absent.
            dataBinding.measureView.setHorizontal(savedInstanceState.getFloat(StringDecoder.decode("", "")))
            dataBinding.measureView.setVertical(savedInstanceState.getFloat(StringDecoder.decode("",
                    "")))
        }
    }

    override fun onResume() {
        super.onResume()
        WindowHelper.keepScreenOn(this, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (null != dataBinding.measureView) {
            outState.putFloat(StringDecoder.decode("", ""), dataBinding.measureView.getHorizontal())
            outState.putFloat(StringDecoder.decode("", ""), dataBinding.measureView.getVertical())

        }
        super.onSaveInstanceState(outState)
    }

}
