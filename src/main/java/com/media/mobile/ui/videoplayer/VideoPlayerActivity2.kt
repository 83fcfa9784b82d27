/*
 * A full-screen dialog screen with a close button and a switch that turns the window's FLAG_SECURE
 * on or off. The switch starts from a boolean read once from AppPreferences in initViews. Each tap
 * calls FeatureSwitch, logs and changes the window flag together, then flips the local state and
 * redraws the icon.
 */
package com.media.mobile.ui.videoplayer

import android.view.WindowManager
import androidx.activity.viewModels
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.device.FeatureSwitch
import databinding.ActivityVideoPlayerBinding
import app.log.DebugLogger
import app.prefs.AppPreferences
import app.window.WindowHelper as WindowUtils
import app.util2.StringDecoder

class VideoPlayerActivity2 : BaseDialogActivity() {

    override fun getScreenName(): String {
        return StringDecoder.decode("","")
    }

    private val binding by lazy { ActivityVideoPlayerBinding.inflate(layoutInflater) }
    private val viewModel:BaseViewModel by viewModels()
    override fun getViewBinding(): ActivityVideoPlayerBinding {
        return binding
    }

    override fun getScreenConfig(): BaseViewModel {
        return viewModel
    }

    override fun initViews() {
        // The state lives in this local, which the click listener below captures, so every tap
        // reads and flips the same value; false is the default given to getBoolean.
        var isOpen = AppPreferences.instance().getBoolean(StringDecoder.decode("",""),false)
        WindowUtils.setFullscreen(this, true)
        updateIcon(isOpen)
        binding.closeButton.setOnClickListener {
            finish()
        }
        binding.secureButton.setOnClickListener {
            if (isOpen){
                FeatureSwitch.disable()
                DebugLogger.log(StringDecoder.decode("",""))
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }else{
                FeatureSwitch.enable()
                DebugLogger.log(StringDecoder.decode("",""))
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            // The flip comes after the branch, so the branch acts on the state before the tap:
            // when open it clears the flag, and when closed it adds the flag.
            isOpen=!isOpen
            updateIcon(isOpen)
        }
    }

    /**
     * Shows the on drawable when isOpen is true and the off drawable otherwise; it is called once
     * at setup and again after every tap.
     */
    fun updateIcon(isOpen:Boolean){
        if (isOpen){
            binding.secureButton.setImageDrawable(resources.getDrawable(R.drawable.ic_switch_on))
        }else{
            binding.secureButton.setImageDrawable(resources.getDrawable(R.drawable.ic_switch_off))
        }
    }

}
