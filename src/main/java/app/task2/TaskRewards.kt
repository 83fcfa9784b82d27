package app.task2

import app.ads3.WalletManager

/**
 * The wallet's progress toward its first withdrawal, in percent: [futureProgress] from the balance now,
 * [currentProgress] as the task reward dialog last showed it.
 */
object TaskRewards {
    var currentProgress = 0f

    val futureProgress: Float
        get() {
            val need = WalletManager.firstWalletItem?.coin ?: return 0f
            if (need <= 0) return 100f
            return (WalletManager.amountState.value * 100f / need).coerceAtMost(100f)
        }
}
