package app.ads2

import ad.core.AdFlyweight
import app.base.AppForegroundTracker
import kotlinx.coroutines.delay

suspend fun delayedAdLambda(adFlyweight: AdFlyweight, fragment: RewardDialogFragment) {
  delay(1000)
  AppForegroundTracker.getTrackerLazy().currentActivity?.let {
    adFlyweight.show2(
      it,
      RewardDialogFragment.bindingOf(fragment).layout,
      AdDismissCallback(fragment, it)
    )
  }
}
