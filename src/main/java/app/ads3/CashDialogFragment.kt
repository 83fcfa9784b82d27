/*
 * Shows a full-screen dialog that cannot be cancelled, displaying an amount passed in through
 * newInstance's arguments. While the views are set up, it starts loading an ad for the cash
 * placement. The icon pops in with an overshoot scale-and-fade. The confirm button dismisses the
 * dialog, then either schedules weekly calendar reminders on an IO coroutine or, without calendar
 * permission, requests it and reports a click.
 */
package app.ads3

import app.window.WindowHelper
import ad.listener.EventTracker
import ad.loader.AdManager.AdPlacement
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import app.base.BaseBindingDialogFragment
import app.calendar.CalendarHelper
import app.util2.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 显示金额的弹窗；点击按钮后关闭，并写入日历提醒或申请日历权限。
 */
class CashDialogFragment : BaseBindingDialogFragment<app.ads3.databinding.CashDialogBinding>() {

    /**
     * Holds the text shown in messageText; initViews replaces it from the arguments, or with the
     * decoded fallback when the argument is missing or null.
     */
    private var cashNumber: String = StringDecoder.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        app.ads3.databinding.CashDialogBinding.inflate(inflater, container, false)

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * 设置背景暗色遮罩透明度 0~1（0全透明，1全黑）
     */
    override fun getDimAmount() = 0.9f

    /**
     * 重写 getWidth()
     */
    override fun getWidth() = WindowManager.LayoutParams.MATCH_PARENT

    /**
     * 重写 getHeight()
     */
    override fun getHeight() = WindowManager.LayoutParams.MATCH_PARENT

    override fun initViews() {
        val cashSlot = AdPlacement.cashSlot()
        cashSlot.loadAd(2000)

        cashNumber = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        binding.messageText.text = cashNumber
        // With outside touches and the back key both blocked, only the confirm button closes the
        // dialog.
        setCancelOnTouchOutside(false)
        isCancelable = false

        val pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.confirmButton.scaleX = scale
                binding.confirmButton.scaleY = scale
            }
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        // 图标从小到大缩放，同时淡入
        val gravityFallAnimator = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.cashIcon.scaleX = scale
                binding.cashIcon.scaleY = scale
                // OvershootInterpolator briefly pushes the value past 1.0, so the icon grows
                // slightly beyond its normal size before settling at 1.0.
                binding.cashIcon.alpha = scale
            }
            // 弹跳缓动效果
            interpolator = OvershootInterpolator()
            duration = 300L
        }
        gravityFallAnimator.start()

        binding.confirmButton.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the fragment's state has already been
            // saved.
            dismissAllowingStateLoss()
            if (CalendarHelper.hasCalendarPermission(requireActivity())) {
                // The application context is taken before the launch, so the background job does
                // not hold on to the activity.
                val context = requireActivity().applicationContext
                GlobalScope.launch(Dispatchers.IO) {
                    CalendarHelper.scheduleWeeklyReminders(context, forceInstant = true)
                }
            } else {
                CalendarHelper.requestCalendarPermissions(requireActivity())
                EventTracker.reportClick(StringDecoder.decode("", ""))
            }
        }
    }

    companion object {

        fun newInstance(cashNum: String?): CashDialogFragment {
            val fragment = CashDialogFragment()
            val args = Bundle()
            // initViews reads the value back with the same decode call; a null cashNum makes it
            // use the fallback text.
            args.putString(StringDecoder.decode("", ""), cashNum)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the light status bar is set again each time the dialog returns
        // to the foreground.
        WindowHelper.setStatusBarLight(requireActivity(), true)

    }

}
