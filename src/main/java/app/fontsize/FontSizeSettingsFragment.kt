/*
 * Lets the user choose a font scale from a list and writes the choice into the system settings.
 * setupViews records the current scale, fills the adapter from the view model and installs a click
 * listener. A click applies the scale right away when write-settings permission is held. Otherwise
 * a hint dialog stores the choice in savedFontScale and opens a system screen, and onResume
 * applies it once permission is granted.
 */
package app.fontsize

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.base.ItemConsumer
import app.base.ViewBindingFragment
import app.binding.FontSettingsBinding
import app.device.AppContext
import app.window.WindowHelper as WindowUtils
import app.dialog.HintDialogFragment
import app.brivelin.ToastHelper
import app.util2.StringDecoder
import com.app.mobile.ui.core.R

class FontSizeSettingsFragment : ViewBindingFragment<FontSettingsBinding>() {
    val viewModel: FontScaleOptions by viewModels()
    val adapter: TextItemAdapter by lazy {
        TextItemAdapter(requireActivity())
    }
    /**
     * Holds the scale for onResume to apply; setupViews seeds it with the current scale, which
     * applyFontScale then skips as unchanged.
     */
    var savedFontScale: Float? = null
    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FontSettingsBinding {
        return FontSettingsBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        savedFontScale = resources.configuration.fontScale

        (binding.header.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The header's top margin is the header_margin_top dimension plus the status bar
            // height, both in pixels, so 16 + 63 gives 79, truncated to Int.
            val statusbarHight: Float = WindowUtils.getStatusBarHeight(requireContext()).toFloat()
            setMargins(
                0,
                (resources.getDimension(R.dimen.header_margin_top) + statusbarHight).toInt(),
                0,
                0
            )
        }

        binding.recyclerView.adapter = adapter

        // Options are built from the current configuration's scale, so the list reflects the
        // active setting.
        adapter.setItems(
            viewModel.buildOptions(resources.configuration.fontScale),
            reset = true
        )

        adapter.itemClickListener = object : ItemConsumer<FontScaleOptions.FontScaleOption> {
            // Settings.System.canWrite exists only from API 23, hence the annotation here and on
            // hasWriteSettingsPermission.
            @RequiresApi(Build.VERSION_CODES.M)
            override fun consume(t: FontScaleOptions.FontScaleOption) {
                if (requireActivity().hasWriteSettingsPermission()) {
                    applyFontScale(t.scale)
                    return
                }

                val dialog = HintDialogFragment.factory.newInstance(StringDecoder.decode("", ""))
                dialog.setListener(object : HintDialogFragment.OnConfirmListener {
                    override fun onClick() {
                        // Remember the choice and send the user to grant the write-settings permission
                        savedFontScale = t.scale
                        // The settings screen is opened only while writing is still not allowed;
                        // dialog.context!! throws if the dialog is no longer attached.
                        if (!Settings.System.canWrite(dialog.context)) {
                            val intent = Intent(StringDecoder.decode("", ""))
                            val prefix = StringDecoder.decode("", "")
                            intent.data = Uri.parse(prefix + dialog.context!!.packageName)
                            dialog.context!!.startActivity(intent)
                        }
                    }
                })
                dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            }
        }
    }

    fun applyFontScale(font: Float) {
        // The write happens only when the scale differs, so repeated calls with the active scale
        // do nothing.
        if (resources.configuration.fontScale != font) {
            Settings.System.putFloat(requireActivity().contentResolver, StringDecoder.decode("", ""), font)
            adapter.setItems(viewModel.buildOptions(resources.configuration.fontScale), reset = true)
            ToastHelper.show("", "", AppContext)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun Context.hasWriteSettingsPermission(): Boolean {
        return Settings.System.canWrite(this)
    }

    override fun onResume() {
        // Apply the pending scale once the permission has been granted
        if (requireActivity().hasWriteSettingsPermission()) {
            // If nothing was chosen, the seeded scale matches the configuration and applyFontScale
            // writes nothing.
            savedFontScale?.let {
                applyFontScale(it)
            }
        }
        super.onResume()
    }
}
