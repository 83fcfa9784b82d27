package coins

import app.task.CompositeTaskManager

/** The wallet's amount as coins, at the local reward rate (coins per yuan). */
fun CompositeTaskManager.toCoins(amount: Int): Float = amount / localTaskManager.progress
