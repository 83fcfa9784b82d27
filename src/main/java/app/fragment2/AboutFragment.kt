/*
 * Shows a three-row About list and reacts to taps on it. setupViews attaches the adapter,
 * registers this fragment as its click listener, then fills the rows. consume receives the tapped
 * item from the adapter and branches on its type. It opens AboutActivity, logs the app version, or
 * launches a web page.
 */
package app.fragment2

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import app.about.AboutActivity
import app.base.ItemConsumer
import app.base.ViewBindingFragment
import app.log.DebugLogger
import app.filechooser.WebPageLauncher
import app.ui.binding2.SettingsBinding
import app.util2.StringDecoder
import neo.android.ctscroge.tjb.R

class AboutFragment : ViewBindingFragment<SettingsBinding>(), ItemConsumer<AboutItem> {

    /**
     * Created on first access, so requireActivity() runs only then; touching the adapter before
     * the fragment is attached throws.
     */
    val adapter by lazy { AboutAdapter(requireActivity()) }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun setupViews() {
        binding.settingsList.adapter = adapter
        adapter.itemClickListener = this
        populateItems()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding =
        SettingsBinding.inflate(inflater, container, false)

    fun populateItems() {
        val items = listOf(
            AboutItem(R.drawable.ic_about, StringDecoder.decode("", ""), AboutItemType.ABOUT),
            AboutItem(R.drawable.ic_version, StringDecoder.decode("", ""), AboutItemType.VERSION),
            AboutItem(R.drawable.ic_feedback, StringDecoder.decode("", ""), AboutItemType.FEEDBACK)
        )
        adapter.addItems(items)
    }

    override fun consume(t: AboutItem) {
        when (t.type) {
            AboutItemType.ABOUT -> startActivity(Intent(requireContext(), AboutActivity::class.java))
            AboutItemType.VERSION -> {
                // Reads versionName of this app's own package, prefixes it with a decoded string,
                // then passes the result to DebugLogger.log.
                val versionName =
                    requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
                val versionInfo = StringDecoder.decode("", "") + versionName
                DebugLogger.log(versionInfo)
            }
            AboutItemType.FEEDBACK -> WebPageLauncher.openPage(requireContext())
        }
    }
}
