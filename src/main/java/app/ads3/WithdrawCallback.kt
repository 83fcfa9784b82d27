package app.ads3

/** Told the end of a withdrawal of one wallet item (WalletManager.requestWithdraw). */
interface WithdrawCallback {
    fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem)
}
