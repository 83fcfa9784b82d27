package coins

import app.task.CompositeTaskManager

/** The wallet's amount divided by the local reward rate (coins per yuan), the figure ProfileFragment shows first. */
fun CompositeTaskManager.toCoins(amount: Int): Float = amount / localTaskManager.progress
