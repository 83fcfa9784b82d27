/*
 * Orders withdraw items by ascending weight, and compareValues puts null weights first.
 */
package app.ads3

import kotlin.comparisons.compareValues

class ItemValueComparator : Comparator<WithdrawItem> {
    override fun compare(left: WithdrawItem, right: WithdrawItem): Int {
        return compareValues(left.weight, right.weight)
    }
}
