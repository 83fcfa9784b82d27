/*
 * Shows seven fixed reward cells, days 1 to 7, and marks the days up to currentDay as done. The
 * list goes to the base adapter once in init, and setCurrentDay rebinds every cell through
 * bindItem.
 */
package app.checkin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ArrayBindingAdapter
import app.checkin.databinding.ItemRewardBinding
import app.device.hideView
import app.device.makeInvisible
import app.device.showView
import app.util2.StringDecoder

/**
 * RewardAdapter - Adapter for the 7-day rewards.
 */
class RewardAdapter(
    context: Context
) : ArrayBindingAdapter<Reward, ItemRewardBinding>(context) {

    private val rewards: ArrayList<Reward> = arrayListOf(
        Reward(1, StringDecoder.decode("", "")),
        Reward(2, StringDecoder.decode("", "")),
        Reward(3, StringDecoder.decode("", "")),
        Reward(4, StringDecoder.decode("", "")),
        Reward(5, StringDecoder.decode("", "")),
        Reward(6, StringDecoder.decode("", "")),
        Reward(7, StringDecoder.decode("", "") )
    )

    /**
     * Highest completed day; the start value 0 leaves every cell undimmed because days begin at 1.
     */
    private var currentDay: Int = 0
    init {
        addItems(rewards)
    }

    // Sizes every character but the last one at 20dp.
    fun makeAmountSpan(txt: String): android.text.SpannableString {
        val s = android.text.SpannableString(txt)
        val len = txt.length
        val abs = android.text.style.AbsoluteSizeSpan(20, true)
        // The end index is exclusive, so for a 4-character text the span covers indexes 0 to 2 and
        // the last character keeps the view's own size.
        s.setSpan(abs, 0, len -1 , android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return s
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemRewardBinding {
        return ItemRewardBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(binding: ItemRewardBinding, position: Int) {
        val item = items[position]
        binding.dayText.text = item.day.toString() + StringDecoder.decode("", "")
        // Position 6 is the last of the seven cells, which shows the gift icon and label in place
        // of the day icon.
        if (position == 6) {
            makeInvisible(binding.dayIcon)
            showView(binding.giftIcon)
            showView(binding.giftLabel)
        } else {
            makeInvisible(binding.giftIcon)
            showView(binding.dayIcon)
            makeInvisible(binding.giftLabel)
        }
        binding.moneyText.text = item.money
        // With currentDay 3, days 1 to 3 are drawn at half alpha with a check mark and days 4 to 7
        // stay fully opaque.
        if (item.day <= currentDay) {
            binding.rootLayout.alpha = 0.5f
            showView(binding.checkMark)
        } else {
            binding.rootLayout.alpha = 1f
            hideView(binding.checkMark)
        }
    }

    override fun getItemCount() = rewards.size

    fun setCurrentDay(day: Int) {
        currentDay = day
        notifyDataSetChanged()
    }
}
