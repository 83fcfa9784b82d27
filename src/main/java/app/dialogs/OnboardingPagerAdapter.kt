/*
 * Supplies the onboarding pages, each an inflated image page whose root view is the page key.
 * Tapping a page calls the replaceable dismissCallback.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.binding.AdCache
import com.velladex.ui_measure.R

class OnboardingPagerAdapter : PagerAdapter(){
    /**
     * The default is a no-op, so taps do nothing until a host assigns a callback.
     */
    var dismissCallback: () -> Unit = {

    }

    private var pageImages : ArrayList<Int> = arrayListOf(
        R.drawable.onboarding_page_one,
        R.drawable.onboarding_page_two
    )

    override fun getCount(): Int {
        // The fixed count must not exceed the size of pageImages, or instantiateItem indexes past
        // the end of the list.
        return 2
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity comparison works because instantiateItem returns the same root view it adds.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = AdCache.inflateWithParent(LayoutInflater.from(container.context), container, false)
        binding.clickTarget.setOnClickListener {
            // The property is read when the tap happens, so a later reassignment takes effect on
            // pages that already exist.
            dismissCallback()
        }
        binding.image.setImageResource(pageImages[position])
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
