/*
 * Dialog that reads a stored string from AppPreferences, parses it with CoinListParser and lists
 * the parsed coins through a LevelListAdapter in its recycler view. Its size comes from dimension
 * resources, and the close view dismisses it.
 */
package app.animation2

import app.prefs.AppPreferences
import databinding.DayItem
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ads3.CoinListParser
import app.ads3.LevelListAdapter
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder
import com.app.mobile.ui.core.R

/**
 * 从本地设置解析列表并展示的弹窗
 *
 */
class AdBottomSheetFragment : BaseBindingDialogFragment<DayItem>(){

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getWidth(): Int = resources.getDimension(R.dimen.dialog_width).toInt()

    override fun getHeight(): Int = resources.getDimension(R.dimen.dialog_height).toInt()

    /**
     * Lazy, because requireActivity() only works once the fragment is attached; it is first
     * touched in initViews.
     */
    private val adapter by lazy {
        LevelListAdapter(requireActivity())
    }

    override fun createBinding(inflater: LayoutInflater,container: ViewGroup?): DayItem {
        return DayItem.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding.closeView.setOnClickListener {
            // Allowing state loss avoids an exception when the click arrives after the fragment's
            // state has been saved.
            dismissAllowingStateLoss()
        }
        // A missing preference gives the default empty string; the result can be null, hence the
        // safe calls below.
        val replaceLevel = CoinListParser.parseCoinList(
                AppPreferences.getInstance().getString(StringDecoder.decode("", ""), ""))
        binding.recyclerView.adapter = adapter
        replaceLevel?.coins?.size?.let {
            // Cache as many views as there are coins, so rows scrolled off screen are kept rather
            // than rebound.
            binding.recyclerView.setItemViewCacheSize(it)
        }
        replaceLevel?.let {
            adapter.addItems(it.coins)
        }
    }

}
