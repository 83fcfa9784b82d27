package app.device

import java.util.Locale

/** A cash figure with one decimal place, as the cash pop-up shows a withdrawal (CoinActivity). */
fun formatNumber(value: Float): String = String.format(Locale.US, "%.1f", value)
