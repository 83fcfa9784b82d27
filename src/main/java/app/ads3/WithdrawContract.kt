package app.ads3

/** A withdraw screen told how the check or the withdrawal of a wallet item ended (WithdrawViewModel). */
interface WithdrawContract {
    fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, data: CoinBalance)
}
