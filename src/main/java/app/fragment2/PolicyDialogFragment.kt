/*
 * Shows a full-screen agreement dialog that cannot be cancelled and has agree and disagree
 * buttons. Two phrases in its body text become colored tappable spans. initViews builds the styled
 * text, wires both buttons to onClick, starts a press-shrink animation on the agree button and
 * starts delayed Lottie playback. onClick disables the pressed button and dismisses the dialog,
 * showing loading on agree and hiding it on disagree. Taps on the spans go through companion
 * helpers to the fragment's error and warning messages.
 */
package app.fragment2

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.animation.createPressShrinkAnimator
import app.interstitial.ColoredClickableSpan
import app.splash.BaseLottieFragment
import app.ui.binding2.ArrestAgreementDialogBinding
import app.util2.StringDecoder
import neo.android.ctscroge.tjb.R

class PolicyDialogFragment : BaseLottieFragment<ArrestAgreementDialogBinding>(), View.OnClickListener {

    override fun getDimAmount(): Float = 0.85f

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        // Turning off both outside-touch and back-press cancelling means the dialog only closes
        // through the two buttons.
        setCancelOnTouchOutside(false)
        isCancelable = false

        val spanString = SpannableString(getString(R.string.A173aaa6Aaa))
        val policy1 = getString(R.string.D0Ddd671ddd)
        val policy2 = getString(R.string.D656dd6ddDd)

        // Only the first occurrence is styled, because indexOf returns the first match; if the
        // phrase is missing, no span is added.
        if (spanString.contains(policy1)) {
            // parseColor throws IllegalArgumentException if the decoded value is not a color
            // string it recognises.
            val color = Color.parseColor(StringDecoder.decode("", ""))
            val spannable = object : ColoredClickableSpan(color) {
                override fun onClick(widget: View) {
                    handlePolicyClick(this@PolicyDialogFragment)
                }
            }
            // The span covers start inclusive to start plus length exclusive; a phrase found at
            // index 10 with length 6 covers characters 10 through 15.
            spanString.setSpan(
                spannable,
                spanString.indexOf(policy1),
                spanString.indexOf(policy1) + policy1.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (spanString.contains(policy2)) {
            val color = Color.parseColor(StringDecoder.decode("", ""))
            val spannable = object : ColoredClickableSpan(color) {
                override fun onClick(widget: View) {
                    handleTermsClick(this@PolicyDialogFragment)
                }
            }
            spanString.setSpan(
                spannable,
                spanString.indexOf(policy2),
                spanString.indexOf(policy2) + policy2.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Without LinkMovementMethod, taps on ClickableSpans are not dispatched; the transparent
        // highlight stops a tinted background from flashing on tap.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.contentText.highlightColor = Color.TRANSPARENT
        binding.contentText.setText(spanString)

        createPressShrinkAnimator(binding.agreeButton).start()
        binding.agreeButton.setOnClickListener(this)
        binding.disagreeButton.setOnClickListener(this)
        playLottieAfterDelay(binding.lottieView)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ArrestAgreementDialogBinding {
        return ArrestAgreementDialogBinding.inflate(inflater, container, false)
    }

    /**
     * The when compares against the binding's views, so clicks from any other view do nothing;
     * isClickable is cleared so a second tap cannot re-run the branch before dismissal.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.agreeButton -> {
                v?.isClickable = false
                showLoading()
                // dismissAllowingStateLoss does not throw if the host's state has already been
                // saved.
                dismissAllowingStateLoss()
            }
            binding.disagreeButton -> {
                v?.isClickable = false
                hideLoading()
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {

        /**
         * The helpers take the fragment explicitly because the companion has no instance of its
         * own.
         */
        private fun handlePolicyClick(fragment: PolicyDialogFragment) {
            fragment.showErrorMessage()
        }

        private fun handleTermsClick(fragment: PolicyDialogFragment) {
            fragment.showWarningMessage()
        }

    }
}
