/*
 * Shows a dialog for changing a media controller's playback speed and its preserve-pitch setting.
 * The speed control widget holds the chosen value. The step and preset buttons only write to that
 * widget. The widget's speed listener then rounds the value, sends it to the controller and
 * updates the label. The binding must be inflated in onCreateDialog before any handler runs.
 */
package app.player.speed

import databinding.SpeedDialogBinding

import util.MathUtils

import playback.PlaybackHelper

import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder

import app.util2.StringDecoder

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.session.MediaController

import com.media.mobile.ui.videoplayer.R

import kotlinx.coroutines.launch

/**
 * The controller is passed through the constructor, so the fragment cannot be rebuilt from its
 * arguments alone.
 */
class SpeedDialogFragment(private val controller: MediaController) : DialogFragment() {
    /**
     * Assigned in onCreateDialog; every private helper reads it and fails if called earlier.
     */
    lateinit var binding: SpeedDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = SpeedDialogBinding.inflate(layoutInflater)

        activity?.run {
            // The label shows the controller's exact speed, while the widget gets it rounded to
            // one decimal.
            var currentSpeed = controller.playbackParameters.speed
            binding.speedText.text = currentSpeed.toString()
            binding.speedController.speed = MathUtils.round(currentSpeed, 1)
            // The switch state is read inside a coroutine tied to the fragment's lifecycle, so the
            // read does not outlive the fragment.
            this@SpeedDialogFragment.lifecycleScope.launch {
                binding.preservePitchSwitch.isChecked = PlaybackHelper.getPreservePitch(controller)
            }
            // This is the only place a speed is sent to the controller; all buttons reach it by
            // changing the widget's speed.
            binding.speedController.addSpeedListener { _, _, _ ->
                updateSpeedDisplay()
            }
            binding.stepUpButton.setOnClickListener { stepSpeedUp() }
            binding.stepDownButton.setOnClickListener { stepSpeedDown() }
            binding.normalButton.setOnClickListener { setSpeedNormal() }
            binding.speed0Point2Button.setOnClickListener { setSpeedTo0Point2x() }
            binding.speed0Point5Button.setOnClickListener { setSpeedTo0Point5x() }
            binding.speed1Button.setOnClickListener { setSpeedTo1x() }
            binding.speed1Point5Button.setOnClickListener { setSpeedTo1Point5x() }
            binding.speed2Button.setOnClickListener { setSpeedTo2x() }
            binding.speed2Point5Button.setOnClickListener { setSpeedTo2Point5x() }
            binding.speed3Button.setOnClickListener { setSpeedTo3x() }
            binding.speed3Point5Button.setOnClickListener { setSpeedTo3Point5x() }
            binding.speed4Button.setOnClickListener { setSpeedTo4x() }
            binding.preservePitchSwitch.setOnCheckedChangeListener { _, isChecked ->
                PlaybackHelper.setPreservePitch(controller, isChecked)
            }
            // A theme id of 0 makes the builder use the context's default alert dialog theme.
            val builder = DialogBuilder(this, 0)
                .setTitle(this@SpeedDialogFragment.getString(R.string.playback_speed))
                .setView(binding.root)
                .create()

            return builder
        }
        // Reached only when the fragment has no attached activity.
        throw IllegalStateException(StringDecoder.decode("", ""))
    }

    private fun updateSpeedDisplay() {
        // Rounding before both send and display keeps the player and the label on the same value.
        var speed = MathUtils.round(binding.speedController.speed, 1)

        PlaybackHelper.setPlaybackSpeed(controller, speed)
        binding.speedText.text = speed.toString()
    }

    private fun stepSpeedUp() {
        // Rounding each step stops 0.1f error from building up; for example 1.0 becomes 1.1.
        if (binding.speedController.speed < 4.0f) {
            binding.speedController.speed = MathUtils.round(binding.speedController.speed + 0.1f, 1)
        }
    }

    private fun stepSpeedDown() {
        // From 0.3 a step gives 0.2, after which the guard blocks further decreases.
        if (binding.speedController.speed > 0.2f) {
            binding.speedController.speed = MathUtils.round(binding.speedController.speed - 0.1f, 1)
        }
    }

    private fun setSpeedNormal() {
        binding.speedController.speed = 1f
    }

    private fun setSpeedTo0Point2x() {
        binding.speedController.speed = 0.2f
    }

    private fun setSpeedTo0Point5x() {
        binding.speedController.speed = 0.5f
    }

    private fun setSpeedTo1x() {
        binding.speedController.speed = 1.0f
    }

    private fun setSpeedTo1Point5x() {
        binding.speedController.speed = 1.5f
    }

    private fun setSpeedTo2x() {
        binding.speedController.speed = 2.0f
    }

    private fun setSpeedTo2Point5x() {
        binding.speedController.speed = 2.5f
    }

    private fun setSpeedTo3x() {
        binding.speedController.speed = 3.0f
    }

    private fun setSpeedTo3Point5x() {
        binding.speedController.speed = 3.5f
    }

    private fun setSpeedTo4x() {
        binding.speedController.speed = 4.0f
    }
}
