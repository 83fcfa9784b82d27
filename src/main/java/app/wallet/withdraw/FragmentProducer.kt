package app.wallet.withdraw

import androidx.fragment.app.Fragment

// Default owner producer for viewModels: returns the fragment itself
class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
