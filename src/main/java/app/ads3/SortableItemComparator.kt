/*
 * Orders withdraw items by ascending weight using compareValues.
 */
package app.ads3

class SortableItemComparator: Comparator<WithdrawItem> {
    override fun compare(o1: WithdrawItem, o2: WithdrawItem) = compareValues(o1.weight, o2.weight)
}
