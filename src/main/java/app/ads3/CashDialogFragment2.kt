/*
 * Shows a full-screen dialog that cannot be cancelled, greets the user by nickname and plays a
 * chained entry animation. On the confirm button it either schedules weekly calendar reminders or
 * asks for calendar permission. The animators are built in initViews and linked only through end
 * listeners, so each step starts when the one before it finishes. All view changes go through the
 * binding held by the base class.
 */
package app.ads3

import ad.listener.AdAnalytics
import ad.loader.AdManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import ads.UserManager
import app.calendar.CalendarHelper
import app.device.showView
import app.time.ServerClock
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import databinding.DialogCashBinding
import app.base.BaseBindingDialogFragment
import app.window.WindowHelper as WindowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CashDialogFragment2 : BaseBindingDialogFragment<DialogCashBinding>() {

    companion object Factory {

        /**
         * Puts cashNum, possibly null, into the arguments bundle unchanged; initViews replaces a
         * null value with a default when it reads the arguments.
         */
        fun newInstance(cashNum: String?): CashDialogFragment2 {
            val fragment = CashDialogFragment2()
            val args = Bundle()
            args.putString(StringDecoder.decode("", ""), cashNum)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Exposed to Java as a plain field; initViews overwrites it from the arguments.
     */
    @JvmField
    var cashNum: String = StringDecoder.decode("", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCashBinding {
        return DialogCashBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        AdManager.getInstance().loadAd(2000)

        // Missing arguments, or a missing or null entry, all fall back to the default string, so
        // cashNum is never null after this line.
        cashNum = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        // With touch-outside and back cancelling both off, the confirm button is the way this
        // dialog closes.
        setCancelOnTouchOutside(false)
        setCancelable(false)
        binding.nicknameText.text = UserManager.userInfo?.nickname
        binding.descText.text = getString(R.string.cash_desc)
        binding.balanceText.text = ServerClock.currentDateText()

        // Sequence: title fades in, then the icon scales and fades in, then the ring pulses,
        // then the button appears and keeps pulsing.
        val shakeAnimation = ValueAnimator.ofFloat(1f, 0.9f)
        shakeAnimation.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            updateButtonScale(
                it
            )
        })
        // REVERSE with INFINITE makes the button scale run from 1 to 0.9 and back forever, each
        // leg taking 350 ms, so one full pulse lasts 700 ms; nothing in this class cancels it.
        shakeAnimation.repeatMode = ValueAnimator.REVERSE
        shakeAnimation.repeatCount = ValueAnimator.INFINITE
        shakeAnimation.duration = 350



        val lineAnimation = ValueAnimator.ofFloat(0.5f, 1f)
        lineAnimation.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            updateButtonAlpha(
                it
            )
        })
        lineAnimation.duration = 60

        // The endless pulse starts only after the 60 ms fade of the button from half to full
        // opacity has ended.
        lineAnimation.addListener(RestartOnEndListener(shakeAnimation))

        // The ring shrinks to 0.8 and returns to 1; with a linear interpolator over 240 ms it is
        // smallest at 120 ms.
        val scaleAnimation = ValueAnimator.ofFloat(1f, 0.8f, 1f)
        scaleAnimation.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            updateRingScale(
                it
            )
        })
        scaleAnimation.setInterpolator(LinearInterpolator())
        scaleAnimation.duration = 240

        scaleAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // lifecycleScope ties the 300 ms wait to the fragment, so the coroutine is
                // cancelled if the fragment is destroyed before the button is shown.
                lifecycleScope.launch {
                    delay(300)
                    binding.button.showView()
                    lineAnimation.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // The icon starts at three times its size and shrinks to normal; at 120 ms into the linear
        // 240 ms run its scale is 2.
        val scaleAnimationIcon = ValueAnimator.ofFloat(3f, 1f)
        scaleAnimationIcon.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            updateIconScale(
                it
            )
        })
        scaleAnimationIcon.setInterpolator(LinearInterpolator())
        scaleAnimationIcon.duration = 240

        // The ring animation waits until the icon has finished shrinking.
        scaleAnimationIcon.addListener(StartNextOnEndListener(scaleAnimation))


        val alphaAnimationIcon = ValueAnimator.ofFloat(0.1f, 1f)
        alphaAnimationIcon.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            updateIconAlpha(
                it
            )
        })
        alphaAnimationIcon.setInterpolator(LinearInterpolator())
        // This fade has the same duration and interpolator as the icon scale and is started by the
        // same listener, so the fade and the shrink end together.
        alphaAnimationIcon.duration = 240


        val alphaAnimationText = ValueAnimator.ofFloat(0f, 1f)
        alphaAnimationText.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            updateTextAlpha(
                it
            )
        })
        alphaAnimationText.setInterpolator(LinearInterpolator())
        alphaAnimationText.duration = 210

        alphaAnimationText.addListener(
            StartAnimationsOnEndListener(
                scaleAnimationIcon,
                alphaAnimationIcon,
                this
            )
        )

        // Starting the title fade sets off the whole chain: 210 ms title, 240 ms icon, 240 ms
        // ring, a 300 ms delay and a 60 ms button fade, so the pulse begins about 1050 ms after
        // this call.
        alphaAnimationText.start()


        binding.button.setOnClickListener(View.OnClickListener { view: View? -> this.onConfirmClick(view) })
    }

    /**
     * Starts the wrapped animator when the observed one ends; here it launches the endless button
     * pulse.
     */
    private class RestartOnEndListener(private val valueAnimator: ValueAnimator) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            valueAnimator.start()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * Starts the wrapped animator when the observed one ends; here it moves from the icon shrink
     * to the ring animation.
     */
    private class StartNextOnEndListener(private val valueAnimator: ValueAnimator) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            valueAnimator.start()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Starts two animators in parallel when the title fade ends and makes the icon visible; it
     * keeps the fragment so it can reach the binding.
     */
    private class StartAnimationsOnEndListener(
        private val valueAnimator: ValueAnimator,
        private val alphaAnimator: ValueAnimator,
        private val fragment: CashDialogFragment2
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            valueAnimator.start()
            alphaAnimator.start()
            fragment.binding.icon.showView()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    private fun updateRingScale(animation: ValueAnimator) {
        // The cast holds because every animator in this class is built with ofFloat; X and Y get
        // the same value so the ring keeps its proportions.
        val scale = animation.animatedValue as Float
        binding.ring.scaleX = scale
        binding.ring.scaleY = scale
    }

    private fun updateIconScale(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        binding.icon.scaleX = scale
        binding.icon.scaleY = scale
    }

    private fun updateButtonScale(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        binding.button.scaleX = scale
        binding.button.scaleY = scale
    }

    private fun updateButtonAlpha(animation: ValueAnimator) {
        binding.button.alpha = animation.animatedValue as Float
    }

    private fun updateIconAlpha(animation: ValueAnimator) {
        binding.icon.alpha = animation.animatedValue as Float
    }

    private fun updateTextAlpha(animation: ValueAnimator) {
        binding.titleText.alpha = animation.animatedValue as Float
    }

    override fun getDimAmount(): Float = 0.9f

    override fun getHeight(): Int = -1

    override fun getWidth(): Int = -1


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so full screen is applied again each time the dialog comes back to
        // the foreground.
        WindowUtils.setFullScreen(requireActivity(), true)

    }

    private fun onConfirmClick(view: View?) {
        dismissAllowingStateLoss()
        if (CalendarHelper.hasCalendarPermission(requireActivity())) {
            // The application context is taken before launching, so the IO work does not hold the
            // activity; GlobalScope is not tied to this fragment, so scheduling keeps running
            // after the dialog is gone.
            val context = requireActivity().applicationContext
            GlobalScope.launch(Dispatchers.IO) {
                CalendarHelper.scheduleWeeklyReminders(context, true)
            }
        } else {
            // Without permission no reminders are scheduled here; the code only asks for
            // permission and reports an analytics event.
            CalendarHelper.requestCalendarPermissions(requireActivity())
            AdAnalytics.report(StringDecoder.decode("", ""))
        }
    }
}
