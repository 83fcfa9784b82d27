/*
 * Shows a titled list in a RecyclerView, filled from a view model. setupViews pushes the title
 * below the status bar and collects the view model's items into the adapter while the fragment is
 * started. It then passes two integer arguments to addApp, and onResume sets a light status bar.
 */
package app.callback2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.ViewBindingFragment
import app.util2.StringDecoder
import app.window.WindowHelper as WindowUtils
import com.b.w.mobile.ui.gchat.R
import app.databinding.GroupListBinding

class GroupListFragment : ViewBindingFragment<GroupListBinding>() {

    private val viewModel: AppShortcutViewModel by viewModels()
    /**
     * Lazy because requireContext only works once the fragment is attached; the adapter is first
     * built here in setupViews.
     */
    private val adapter by lazy { PageAdapter(requireContext()) }

    companion object {
        val ARG_FIRST_KEY: String = StringDecoder.decode("", "")
        val ARG_SECOND_KEY: String = StringDecoder.decode("", "")
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GroupListBinding {
        return GroupListBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        val layoutParams = binding.titleText.layoutParams as LinearLayout.LayoutParams
        // The cast assumes the title sits in a LinearLayout.
        layoutParams.setMargins(0, WindowUtils.getStatusBarHeight(requireContext()), 0, 0)

        lifecycleScope.launchWhenCreated {
            // Collection stops below STARTED and restarts when the fragment is started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.items.collect {
                    adapter.setItems(it, true)
                }
            }
        }

        binding.titleText.text = getString(R.string.group_list_title, 2)
        binding.recyclerView.adapter = adapter
        arguments?.run {
            // Bundle.getInt yields 0 for a missing key, so absent arguments still reach addApp as
            // zeros.
            viewModel.addApp(getInt(ARG_FIRST_KEY), getInt(ARG_SECOND_KEY))
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume so the setting returns after another screen changes it.
        WindowUtils.setLightStatusBar(requireActivity(), true)
    }

}
