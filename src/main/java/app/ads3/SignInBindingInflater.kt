/*
 * Each call inflates and returns a SignInBinding from the activity's layout inflater, with no
 * parent.
 */
package app.ads3

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.databinding.SignInBinding

class SignInBindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return SignInBinding.inflate(activity.layoutInflater)
    }
}
