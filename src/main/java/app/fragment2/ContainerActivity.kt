/*
 * Hosts one fragment, picked by a string extra in the launching intent, inside a dialog-styled
 * activity. initViews reads the extra, turns on edge-to-edge layout, adds the fragment and then
 * wires the back button to finish the activity.
 */
package app.fragment2

import androidx.activity.viewModels
import androidx.fragment.app.commit
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.ui.binding2.FragmentHostBinding
import app.util2.StringDecoder
import app.window.WindowHelper as WindowUtils
import neo.android.ctscroge.tjb.R

class ContainerActivity : BaseDialogActivity() {

    /**
     * The binding is inflated lazily, on the first access through getViewBinding.
     */
    private val binding by lazy { FragmentHostBinding.inflate(layoutInflater) }

    private val viewModel: BaseViewModel by viewModels()

    override fun initViews() {
        val screen = intent.getStringExtra(StringDecoder.decode("", ""))
        WindowUtils.setEdgeToEdge(this, isVisible = true)
        // A missing extra arrives here as an empty string rather than null.
        showFragment(screen.orEmpty())
        getViewBinding().backButton.setOnClickListener { finish() }
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getScreenConfig(): BaseViewModel = viewModel

    override fun getViewBinding(): FragmentHostBinding = binding

    fun showFragment(screenName: String) {
        // allowStateLoss lets the commit go ahead even after the activity has saved its state. add
        // stacks the fragment rather than replacing the container's current one.
        supportFragmentManager.commit(allowStateLoss = true) {
            when (screenName) {
                StringDecoder.decode("", "") -> {
                    add(R.id.fragment_container, CloseFragment())
                }

                else -> {
                    add(R.id.fragment_container, CloseFragment())
                }
            }
        }
    }
}
