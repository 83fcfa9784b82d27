/*
 * Holds fixed decoded text constants and a preset list of users, and provides random helpers that
 * split an integer amount into positive shares and pick users from the preset list. splitAmount is
 * self-contained, while randomPreset and pickRandomPresets only read presets. All values are built
 * when the object first loads, so the helpers can run without any setup call.
 */
package app.progress

import app.util2.StringDecoder
import kotlin.random.Random

object RedPacketGenerator {

    /**
     * Sixty thousand milliseconds, which is one minute.
     */
    const val ONE_MINUTE = 60000L

    @JvmField
    val FIRST_TEXT = StringDecoder.decode("", "")

    @JvmField
    val SECOND_TEXT = StringDecoder.decode("", "")

    @JvmField
    val THIRD_TEXT = StringDecoder.decode("", "")

    @JvmField
    val FOURTH_TEXT = StringDecoder.decode("", "")

    @JvmField
    val FIFTH_TEXT = StringDecoder.decode("", "")

    @JvmField
    val SIXTH_TEXT = StringDecoder.decode("", "")

    @JvmField
    val SEVENTH_TEXT = StringDecoder.decode("", "")

    @JvmField
    val EIGHTH_TEXT = StringDecoder.decode("", "")

    @JvmField
    val NINTH_TEXT = StringDecoder.decode("", "")

    // 拆分总金额，每份最小为1，最后分到的总和等于总金额
    fun splitAmount(total: Int, amount: Long): ArrayList<Long> {
        // Each share needs at least 1, so an amount below the share count, or zero or negative
        // shares, yields an empty list.
        if (amount < total || total < 1) {
            return arrayListOf()
        }
        var arr = LongArray(total)
        var left = amount
        var left_total = total
        for (i in 0 until total - 1) {
            // The draw falls in 1 to twice the current mean minus one. For example, with total 3
            // and amount 10, the mean is 10/3 = 3 and nextLong(5) + 1 gives 1..5; if 5 is drawn,
            // the next share gets 5/2 = 2, so it falls in 1..3.
            arr[i] = Random.nextLong(left / left_total * 2 - 1) + 1
            left -= arr[i]
            left_total -= 1
        }
        // The last share takes the remainder, which makes the sum match amount exactly.
        arr[total - 1] = left
        val split_list = arr.toCollection(ArrayList())
        // Shuffling means a share's position does not reveal which draw produced it.
        split_list.shuffle()
        return split_list
    }

    fun randomPreset(): User {
        // The upper bound of nextInt is exclusive, so every index from 0 to size - 1 can be
        // picked.
        return presets[Random.nextInt(0, presets.size)]
    }

    fun pickRandomPresets(count: Int): ArrayList<User> {
        val arr = ArrayList<User>()
        // Works on a shuffled copy, so presets keeps its order; a count above the list size
        // returns every preset.
        arr.addAll(presets.shuffled().take(count))
        return arr
    }

    /**
     * Each User is built from two decoded strings; the list is filled during object
     * initialisation, before any helper can read it.
     */
    @JvmField
    val presets = arrayListOf(
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
        User(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
    )

}
