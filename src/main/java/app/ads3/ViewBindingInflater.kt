/*
 * Creates a new coin layout binding from the activity's inflater on each invoke, inflated without
 * a parent.
 */
package app.ads3

import app.databinding.ActivityCoinBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

class ViewBindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding = ActivityCoinBinding.inflate(activity.layoutInflater)
}
