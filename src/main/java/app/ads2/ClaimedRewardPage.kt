package app.ads2

/** Navigated to after the reward dialog (RewardAdFragment) is left. */
class ClaimedRewardPage
