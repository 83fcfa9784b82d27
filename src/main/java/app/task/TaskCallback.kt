/*
 * Receives either an error code with a message or a rewarded coin count.
 */
package app.task

interface TaskCallback {

  fun onError(code: Int, message: String)
  fun onReward(rewardCoinNumber: Long)
}
