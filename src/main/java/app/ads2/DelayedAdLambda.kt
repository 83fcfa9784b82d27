/*
 * Waits one second, then shows the ad in the current activity, using the fragment's binding
 * layout.
 */
package app.ads2

import ad.core.FlyweightAd2
import app.base.AppForegroundTracker
import kotlinx.coroutines.delay

suspend fun delayedAdLambda(adFlyweight: FlyweightAd2, fragment: RewardDialogFragment) {
  delay(1000)
  // If no activity is current after the delay, nothing is shown.
  AppForegroundTracker.getTrackerLazy().currentActivity?.let {
    adFlyweight.show2(
      it,
      RewardDialogFragment.bindingOf(fragment).layout,
      AdDismissCallback(fragment, it)
    )
  }
}
