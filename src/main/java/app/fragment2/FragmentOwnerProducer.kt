/*
 * Function object whose invoke returns the fragment it was constructed with.
 */
package app.fragment2

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
