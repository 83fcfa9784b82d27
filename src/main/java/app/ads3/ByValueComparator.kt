/*
 * Orders WithdrawItem values by ascending weight using compareValues.
 */
package app.ads3

class ByValueComparator : Comparator<WithdrawItem> {
    override fun compare(a: WithdrawItem, b: WithdrawItem): Int {
        return compareValues(a.weight, b.weight)
    }
}
