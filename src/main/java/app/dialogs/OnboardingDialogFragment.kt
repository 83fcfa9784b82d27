/*
 * Hosts a two-page onboarding pager in a dialog. A tap on any page closes the dialog through the
 * adapter's callback.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.binding.DayItem
import app.util2.StringDecoder

class OnboardingDialogFragment : BaseBindingDialogFragment<DayItem>() {
    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    private val pagerAdapter = OnboardingPagerAdapter()

    override fun initViews() {
        binding.pages.adapter = pagerAdapter
        // The adapter reads the callback only at click time, so assigning it after setting the
        // adapter still works for every page.
        pagerAdapter.dismissCallback = {
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DayItem {
        return DayItem.inflateWithParent(inflater, parent, false)
    }
}
