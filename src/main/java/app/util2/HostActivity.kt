/*
 * Shows an AboutFragment in a dialog-style activity with a white status bar and a back button
 * placed below the status bar. The base class reads the binding and view model through the
 * overrides, and initViews sets up the screen, offsets the button, wires it to finish, and adds
 * the fragment.
 */
package app.util2

import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.databinding.ActivityBinding
import app.fragment2.AboutFragment
import app.window.WindowHelper as StatusBarUtils
import neo.android.ctscroge.tjb.R

class HostActivity : BaseDialogActivity() {
    /**
     * The layout is inflated once, on first access, so every getViewBinding call returns the same
     * views.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityBinding.inflate(layoutInflater) }
    private val viewModelLazy = viewModels<BaseViewModel>()

    override fun getViewBinding(): ActivityBinding = bindingLazy.value
    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun getScreenConfig(): BaseViewModel = viewModelLazy.value

    override fun initViews() {
        StatusBarUtils.setStatusBar(this, Color.WHITE, true)

        (getViewBinding().backButton.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            resources.getDimension(2131165489).toInt(),
            StatusBarUtils.getStatusBarHeight(this) + resources.getDimension(2131165489).toInt(),
            0,
            0
        )
        getViewBinding().backButton.setOnClickListener { onBackClick(this, it) }

        // commitAllowingStateLoss lets this add go through even if the activity's state has
        // already been saved.
        supportFragmentManager.beginTransaction().add(
            R.id.mainContainer, AboutFragment(), StringDecoder.decode("", "")
        ).commitAllowingStateLoss()
    }

    companion object {
        private fun onBackClick(activity: HostActivity, it: View) = activity.finish()
    }
}
