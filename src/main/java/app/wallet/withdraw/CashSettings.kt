package app.wallet.withdraw

/**
 * @param cashNum ="现金的数量"
 * @param enable ="是否启用"
 */
data class CashSettings(
    val cashNum: Int,
    val enable: Boolean
)
