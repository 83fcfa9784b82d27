/*
 * Wraps the LevelRate entries that CoinListParser.parseCoinList builds from a JSON array.
 */
package app.ads3

data class CoinList(
    val coins: List<LevelRate>
)
