/*
 * Reports only whether a wallet operation succeeded or failed, carrying no result data.
 */
package app.ads3

interface WalletCallback {
    fun onSuccess()

    fun onFailed()
}
