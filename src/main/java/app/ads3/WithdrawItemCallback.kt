/*
 * Declares a callback that receives a non-null WithdrawItem.
 */
package app.ads3

interface WithdrawItemCallback {
    fun onWithdrawItem(withdrawItemData: WithdrawItem)
}
