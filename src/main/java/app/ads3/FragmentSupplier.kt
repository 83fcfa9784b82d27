/*
 * Wraps a fragment as a no-argument function that returns that same instance on every call.
 */
package app.ads3

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
