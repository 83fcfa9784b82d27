/*
 * Shows a full-screen agreement prompt that the user cannot dismiss by tapping outside or pressing
 * back. The intro text has the app's display version inserted into it, and the privacy policy and
 * user agreement phrases become colored clickable spans that open notices. The base dialog's
 * handlers receive the agree, disagree and animation taps.
 */
package app.fragment2

import ads.VersionCodes
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.interstitial.ColoredClickableSpan
import app.interstitial.SpanClickMovementMethod
import app.splash.PromptDialogFragment
import app.ui.binding2.AgreementDialogBinding
import app.util2.StringDecoder
import neo.android.ctscroge.tjb.R

class AgreementDialog : PromptDialogFragment<AgreementDialogBinding>(),
    View.OnClickListener {

    override fun initViews() {
        // Both flags are off, so only the buttons or the span handlers can move the dialog on.
        setCancelOnTouchOutside(false)
        setCancelable(false)
        val context = requireActivity()
        val version = "${VersionCodes.getDisplayVersion(context)}${StringDecoder.decode("", "")}"

        val intro = getString(R.string.agreement_intro_prefix) + version + getString(R.string.agreement_intro_suffix)
        val uspSpannable = SpannableString(intro)
        val privacyPolicy = getString(R.string.privacy_policy)
        // The span is added only when the phrase appears. indexOf finds only the first match, so a
        // repeated phrase is linked once.
        if (uspSpannable.contains(privacyPolicy)) {
            val privacyColor = Color.parseColor(StringDecoder.decode("", ""))
            val privacySpan = object : ColoredClickableSpan(privacyColor) {
                override fun onClick(widget: View) {
                    showPrimaryNotice()
                }
            }
            // The span runs from the phrase's start to start plus its length. For example, a
            // phrase of 14 characters at index 20 covers 20 to 34. EXCLUSIVE_EXCLUSIVE keeps text
            // inserted at either edge outside the span.
            uspSpannable.setSpan(
                privacySpan,
                uspSpannable.indexOf(privacyPolicy),
                uspSpannable.indexOf(privacyPolicy) + privacyPolicy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val userAgreement = getString(R.string.user_agreement)
        if (uspSpannable.contains(userAgreement)) {
            val agreementColor = Color.parseColor(StringDecoder.decode("", ""))
            val agreementSpan = object : ColoredClickableSpan(agreementColor) {
                override fun onClick(widget: View) {
                    showSecondaryNotice()
                }
            }
            uspSpannable.setSpan(
                agreementSpan,
                uspSpannable.indexOf(userAgreement),
                uspSpannable.indexOf(userAgreement) + userAgreement.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // A transparent highlight stops a tapped span from flashing a selection background.
        binding.contentText.highlightColor = Color.TRANSPARENT
        binding.contentText.text = uspSpannable
        // Span taps are handled by the movement method; taps elsewhere go to the base dialog's callback
        binding.contentText.movementMethod = SpanClickMovementMethod(
            onSpanClick = {},
            onOtherClick = dismissCallback
        )
        binding.agreeButton.startPulseAnimation()
        binding.lottieView.setOnClickListener(this)
        binding.agreeButton.setOnClickListener(this)
        binding.disagreeButton.setOnClickListener(this)
        playAnimationAfterDelay(binding.lottieView)
    }

    /**
     * The MATCH_PARENT width and height, with the 0.85 dim, make the prompt cover and darken the
     * whole screen.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0.85f

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AgreementDialogBinding =
        AgreementDialogBinding.inflate(inflater, container, false)

    /**
     * The view is matched against the binding's views. Any other view, including null, is ignored.
     */
    override fun onClick(view: View?) {
        when (view) {
            // A tap on the animation goes through onConfirmIfAllowed rather than the direct
            // confirm the agree button uses.
            binding.lottieView -> view?.let { onConfirmIfAllowed(it) }
            binding.agreeButton -> view?.let { onConfirmClicked(it) }
            binding.disagreeButton -> view?.let { onCancelClicked(it) }
        }
    }
}
