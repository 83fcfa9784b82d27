/*
 * Callback that receives a withdraw error code with a message.
 */
package app.ads3

interface WithdrawErrorListener {
    fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, msg: String)
}
