package app.ads3

data class CoinSummary(
    val coin: Int?,
    val list: List<CoinBalance>?,
    val updateTime: String?
)
