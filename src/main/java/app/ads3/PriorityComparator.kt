/*
 * Orders withdraw items by ascending weight for ItemsCollector's sort.
 */
package app.ads3

class PriorityComparator : Comparator<WithdrawItem> {
    override fun compare(o1: WithdrawItem, o2: WithdrawItem): Int {
        return compareValues(o1.weight, o2.weight)
    }
}
