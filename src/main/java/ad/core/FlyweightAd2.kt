package ad.core

import android.app.Activity
import android.view.ViewGroup

interface FlyweightAd2 {
  
  val adType: Int
  
  val createTime: Long
  
  fun show2(activity: Activity, parentView: ViewGroup, fn: (AdEventListener)?)
  
  fun showWithInit(activity: Activity, parentView: ViewGroup, init: (AdCallbacks.() -> Unit))

  fun destroy()

  fun load()
}
