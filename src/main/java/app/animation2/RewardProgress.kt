package app.animation2

/** Posted by the task reward dialog once its coins are in: whether the wallet's progress reached the withdrawal (100%). */
class RewardProgress(val reached: Boolean)
