/*
 * Shows a dialog with three figures: the amount for the current day of a stored day counter, that
 * amount after StreakTracker.extendStamp, and what is left of a 10000 total. Each initViews call
 * reads the day, writes day plus one back and fills the texts. The close button reports an event
 * before dismissing, and onPause resets the week view.
 */
package app.calendar2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.prefs.AppPreferences
import ad.listener.EventTracker
import app.base.BaseBindingDialogFragment
import databinding.TimerDialogBinding
import app.util2.StringDecoder
import com.app.mobile.ui.core.R

internal class TimerDialogFragment : BaseBindingDialogFragment<TimerDialogBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): TimerDialogFragment = TimerDialogFragment()
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TimerDialogBinding =
        TimerDialogBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Falls back to day 1 when nothing has been stored yet.
        val currentDay = AppPreferences.getInstance().getInt(StringDecoder.decode("", ""), 1) 
        val amount = StreakTracker.lookupWeight(currentDay) * 1L
        // The counter is advanced before anything is shown, so each initialisation moves on to the
        // next day: a first run reads 1 and stores 2.
        AppPreferences.getInstance().putInt(StringDecoder.decode("", ""), currentDay + 1)
        val amountText = StreakTracker.formatCurrency(amount)
        binding.countText.text = StreakTracker.highlightText(
            requireContext(),
            R.color.amount_highlight,
            String.format(StringDecoder.decode("", ""), amountText),
            amountText
        )
        val extendedAmount = StreakTracker.extendStamp(amount)
        binding.extendedText.text = StreakTracker.formatCurrency(extendedAmount)
        // Computed from the extended amount, not from the day's own amount.
        val remaining = StreakTracker.formatCurrency(10000L - extendedAmount)
        binding.remainingText.text = StreakTracker.highlightText(
            requireContext(),
            R.color.remaining_highlight,
            String.format(StringDecoder.decode("", ""), remaining),
            remaining
        )
        binding.weekView.setStartText(StringDecoder.decode("", ""))
        binding.weekView.setEndText(StringDecoder.decode("", ""))
        binding.closeButton.setOnClickListener {
            EventTracker.reportEvent(StringDecoder.decode("", ""))
            dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // The week view is reset every time the dialog leaves the foreground.
        binding.weekView.reset()
    }
}
