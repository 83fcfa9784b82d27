/*
 * Declares a callback that receives a wallet item's CoinBalance, which may be null.
 */
package app.ads3

interface WalletItemCallback {
    fun onWalletItem(walletItemData: CoinBalance?)
}
