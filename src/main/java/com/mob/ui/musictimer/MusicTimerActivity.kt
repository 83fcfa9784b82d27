/*
 * Dialog-styled activity that hosts a MusicTimerFragment. The base class reaches the view binding
 * and the view model through the overridden hooks, and initViews places the fragment into its
 * container.
 */
package com.mob.ui.musictimer

import android.annotation.SuppressLint
import androidx.activity.viewModels
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import databinding.ActivityMusicTimerBinding
import app.util2.StringDecoder

class MusicTimerActivity : BaseDialogActivity() {
    private val viewModel : BaseViewModel by viewModels()
    /**
     * The binding is inflated on first access, and the lock keeps concurrent first calls to a
     * single instance.
     */
    private val binding: ActivityMusicTimerBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityMusicTimerBinding.inflate(layoutInflater)
    }
    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun getScreenConfig(): BaseViewModel {
        return viewModel
    }

    @SuppressLint("")
    override fun initViews() {
        // commitAllowingStateLoss lets the add go through even after state is saved, but the
        // transaction may then be lost if the activity is restored.
        supportFragmentManager.beginTransaction()
                .add(R.id.A170aaAaaa, MusicTimerFragment())
                .commitAllowingStateLoss()
    }

    override fun getViewBinding(): ActivityMusicTimerBinding {
        return binding
    }
}
