/*
 * Wraps one ad request in a lifecycle that subclasses drive through these hooks: load() stamps a
 * start time and reports the load start, and the subclass then calls onLoaded or onLoadFailed.
 * show2 checks the activity and hands off to doShow, after which onShown, onRendered,
 * onRenderFailed and reportClosed report display events. Each step writes the integer state: load
 * sets 1, onLoaded 2, show2 3, onRendered 4, either failure 5 and destroy 6. Every event goes to
 * the configured trackListener under one random uuid, with durations taken from the stored
 * timestamps. Load listeners are called once and then dropped, while show listeners stay
 * registered for the object's whole life.
 */
package ad.core

import app.log.Logger
import ad.listener.EventTracker
import ads.baidu.AdViewChecker
import adplatform.config.AppRuntime
import ad.config.AdStatus
import ad.config.PlatformConfig
import ad.feed.api.BuilderAppender as IntAppender
import app.error.codes.BaseError
import app.error.codes.UnknownPlatformError
import app.util2.StringDecoder
import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import java.lang.reflect.Field
import java.util.UUID
import kotlin.math.abs

abstract class FlyweightAd(
  val adInfo: AdRequest,
) : FlyweightAd2 {

  companion object {
    fun noOp() {}

    /** A mediated ad was shown (and so rendered) by the network [sdkId], under that network's slot and price. */
    fun reportShow(ad: FlyweightAd, sdkId: Int, slotId: String?, price: String) {
      ad.onShown(sdkId, slotId, price)
      ad.onRendered(sdkId, slotId, price)
    }

    /**
     * Sends one space-joined string to the click tracker and touches no state; for slot "home",
     * sdkId 7, slotId "s1" and price "2.5" it sends "home 7 s1 2.5".
     */
    fun reportClick(ad: FlyweightAd, sdkId: Int, slotId: String?, price: String) {
      EventTracker.trackClick("${ad.adInfo.slotId} $sdkId $slotId $price")
    }
  }

  /**
   * Time since boot, in milliseconds, at which this object was built.
   */
  override val createTime: Long = SystemClock.elapsedRealtime()

  /**
   * Cleared after every load result, so each listener added here hears about at most one success
   * or failure.
   */
  private val loadCallbacks = mutableSetOf<AdFailureListener>()
  /**
   * Never cleared, so every listener added here keeps getting each show, render, failure and close
   * event; being a set, an equal listener is kept only once.
   */
  val showCallbacks = mutableSetOf<AdEventListener>()
  /**
   * Set by load() and used as the base for both load durations, so it stays 0 if a result arrives
   * without load() having run.
   */
  private var startTime: Long = 0
  /**
   * Despite the name, it is stamped in onLoaded and used as the base for the render duration.
   */
  private var showTime: Long = 0
  private var renderedTime: Long = 0

  var state = 0
  private var platformId = 0
  private var platformAdId = ""
  /**
   * Whole-number price, first set from the load price and then overwritten by onRendered, and
   * passed to onAdRewarded on close.
   */
  private var price = 0
  private var requestId: String? = null

  /**
   * Random id sent with every tracking call, which lets the load, show, render and close events of
   * this one ad be matched.
   */
  private val uuid = UUID.randomUUID().toString()

  /**
   * Built lazily, so the same callback instance sits inside the single tracker that show2
   * registers and that reportClosed and destroy unregister.
   */
  val activityCallback by lazy {
    object : ActivityCallback() {
      override fun onCreated(activity: Activity) {
        // A model id of null is reported as 0, as it is in every tracking call in this class.
        AppRuntime.getConfig().trackListener?.onAdShow(adInfo.slotId, adInfo.modelId ?: 0, activity)
      }
    }
  }

  /**
   * The same instance must be used to register and to unregister on the Application, which the
   * lazy property guarantees.
   */
  val tracker by lazy { ActivityTracker(activityCallback) }

  init {
    // Construction needs adInfo.platformInfo to be non-null and throws NullPointerException
    // otherwise; a missing platformAdId becomes an empty string.
    platformId = adInfo.platformInfo!!.platformId
    platformAdId = adInfo.platformAdId ?: ""
  }

  @CallSuper
  override fun show2(
    activity: Activity,
    parentView: ViewGroup,
    flyweightShowCallback: AdEventListener?
  ) {
    AdViewChecker.checkViewArguments("", "", activity, "", "", parentView)

    // The listener is added before the activity check so that onRenderFailed can reach it when the
    // activity is going away.
    flyweightShowCallback?.let { showCallbacks.add(it) }
    if (activity.isFinishing || activity.isDestroyed) {
      Logger.tag(StringDecoder.decode("", ""))
        .i(StringDecoder.decode("", "") + hashCode())
      onRenderFailed(UnknownPlatformError())
    } else {
      // State 3 marks an ad handed to doShow but not yet rendered, which onActivityDestroy checks
      // for.
      state = 3

      Logger.tag(StringDecoder.decode("", ""))
        .i(StringDecoder.decode("", "") + this + StringDecoder.decode("", "") + uuid)
      doShow(activity, parentView, flyweightShowCallback)
    }

    // This registration runs whether or not the activity was finishing, and only for model ids
    // 200, 300 and 400.
    when (adInfo.modelId) {
      200, 300, 400 -> {
        // 注册activity监听
        val context = AppRuntime.context
        // Registration is skipped when the runtime context is not an Application.
        if (context is Application) {
          context.registerActivityLifecycleCallbacks(tracker)
        }
      }
    }
  }

  abstract fun doShow(
    activity: Activity,
    parentView: ViewGroup,
    flyweightShowCallback: AdEventListener?
  )

  /**
   * Returns the lifecycle state value rather than a fixed ad kind.
   */
  override fun getAdType(): Int = state

  override fun showWithInit(activity: Activity, parentView: ViewGroup, init: AdCallbacks.() -> Unit) {
    // createShowRequest has already called notifyListener on the callbacks by the time init
    // configures them.
    init(createShowRequest(activity, parentView))
  }

  fun addLoadCallback(flyweightLoadCallback: AdFailureListener) {
    loadCallbacks.add(flyweightLoadCallback)
  }

  fun addShowCallback(flyweightShowCallback: AdEventListener) {
    showCallbacks.add(flyweightShowCallback)
  }


  /**
   * Returns the first field value of type T found on obj, checking the fields in the order
   * getAllFields lists them, so the subclass's fields win over inherited ones. Every field is made
   * accessible first, a field that throws on read is logged and skipped, and the result is null
   * when nothing matches.
   */
  inline fun <reified T> findFieldValue(obj: Any): T? {
    getAllFields(obj).forEach {
      it.isAccessible = true
      try {
        val v = it.get(obj)
        if (v is T) {
          return v
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    return null
  }

  fun getAdRequest(): AdRequest {
    return adInfo
  }

  /**
   * Collects the declared fields of obj's class and then of each superclass up to the root, static
   * fields included, so a field hidden by a subclass shows up once per level.
   */
  fun getAllFields(obj: Any): List<Field> {
    var clazz: Class<*>? = obj.javaClass
    val fieldList = mutableListOf<Field>()
    while (clazz != null) {
      clazz.declaredFields.forEach {
        fieldList.add(it)
      }
      clazz = clazz.superclass
    }
    return fieldList
  }

  fun getStatus(): Int {
    return state
  }

  open fun getAdPrice(): Int {
    return price
  }

  fun getAdUuid(): String {
    return uuid
  }

  fun isPlatformEnabled(): Boolean {
    // True when the configured platform id counts as custom; the tracking calls then report it in
    // the second id pair and leave the first pair as 0 and "".
    return PlatformConfig.isCustomPlatform(adInfo.platformInfo!!.platformId)
  }

  @CallSuper
  open fun onLoadFailed(adError: BaseError) {
    Logger.tag(StringDecoder.decode("", ""))
      .e(StringDecoder.decode("", "") + this + "" + adError + StringDecoder.decode("", "") + uuid)
    state = 5
    // The listeners are notified and then cleared, so a second failure report reaches none of
    // them.
    loadCallbacks.forEach { it.onAdFailed(adError) }
    loadCallbacks.clear()

    // The failure status and the absolute error code are joined as digits, so a status of 3 with
    // error code -404 gives "3404", parsed to 3404. toInt throws NumberFormatException when the
    // joined digits exceed the Int range.
    val baseSdkName =
      AdStatus.AD_REQUEST_FAILURE.status.toString() + "" + abs(adError.errorCode)
    if (isPlatformEnabled()) {
      AppRuntime.getConfig().trackListener?.trackLoadResult(
        uuid,
        adInfo.slotId,
        adInfo.modelId ?: 0,
        0,
        "",
        adInfo.platformInfo!!.platformId,
        adInfo.platformAdId ?: "",
        0,
        baseSdkName.toInt(),
        SystemClock.elapsedRealtime() - startTime,
        null,
        ""
      )
    } else {
      AppRuntime.getConfig().trackListener?.trackLoadResult(
        uuid,
        adInfo.slotId,
        adInfo.modelId ?: 0,
        adInfo.platformInfo!!.platformId,
        adInfo.platformAdId ?: "",
        0,
        "",
        0,
        baseSdkName.toInt(),
        SystemClock.elapsedRealtime() - startTime,
        null,
        ""
      )
    }
  }

  fun onLoadFailedWithCode(errorCode: Int?, errorMessage: String?) {
    onLoadFailed(BaseError(errorCode ?: 0, errorMessage))
  }

  open fun onLoaded(
    platformId: Int,
    adId: String,
    price: String,
    contentMap: Map<*, *>? = null,
    requestId: String? = null
  ) {
    this.price = price.toDouble().toInt()
    state = 2
    // This time is the base for the render duration computed in onRendered.
    showTime = SystemClock.elapsedRealtime()
    val logger = Logger.tag(StringDecoder.decode("", ""))
    val builder = StringBuilder()
    builder.append(StringDecoder.decode("", ""))
    IntAppender.append(builder, adInfo.slotId, "", "")
    val message = builder.append(this.price)
      .append(StringDecoder.decode("", "")).append(platformId)
      .append(StringDecoder.decode("", "")).append(adId)
      .append(StringDecoder.decode("", "")).append(showTime - startTime)
      .append(StringDecoder.decode("", "")).append(this)
      .append(StringDecoder.decode("", "")).append(uuid).toString()
    logger.i(message)

    AppRuntime.getConfig().trackListener?.trackLoadResult(
      uuid,
      adInfo.slotId,
      adInfo.modelId ?: 0,
      platformId,
      adId,
      adInfo.platformInfo!!.platformId,
      adInfo.platformAdId ?: "",
      price.toDouble().toInt(),
      1,
      showTime - startTime,
      contentMap,
      requestId ?: ""
    )

    // Success listeners fire only after tracking, and the set is then emptied, so a listener added
    // later hears nothing until another result.
    loadCallbacks.forEach { it.onLoadSuccess() }
    loadCallbacks.clear()
  }

  open fun onLoadedWithPrice(price: String, contentMap: Map<*, *>? = null, requestId: String?=null) {
    // For custom platforms the mediated network's id and ad id are unknown here and are passed as
    // 0 and "".
    if (isPlatformEnabled()) {
      onLoaded(0, "", price, contentMap, requestId)
    } else {
      onLoaded(adInfo.platformInfo!!.platformId, adInfo.platformAdId ?: "", price, contentMap, requestId)
    }
  }
  /**
   * Forwards the caller's values to trackFailure unchanged, adding only the uuid, slot and model
   * id; it changes no state and notifies no listener.
   */
  fun reportFailure(
    platformId: Int,
    platformAdId: String,
    price: Int,
    code0: Int,
    code1: Int,
    fullMessage: String
  ) {
    AppRuntime.getConfig().trackListener?.trackFailure(
      uuid,
      adInfo.slotId,
      adInfo.modelId ?: 0,
      platformId,
      platformAdId,
      price,
      code0,
      code1,
      fullMessage
    )
  }

  /**
   * Leaves the state unchanged and tells every show listener onAdLoaded. On the custom-platform
   * path platformId must be non-null or the call throws, and a null price is reported as 0.
   */
  open fun onShown(platformId: Int?, platformAdId: String?, price: String?, requestId: String? = null) {
    val logger = Logger.tag(StringDecoder.decode("", ""))
    val builder = StringBuilder()
    builder.append(StringDecoder.decode("", ""))
    builder.append(this)
    builder.append(StringDecoder.decode("", ""))
    IntAppender.append(builder, state, "", "")
    logger.i(builder.append(uuid).toString())
    showCallbacks.forEach {
      it.onAdLoaded()
    }
    if (isPlatformEnabled()) {
      AppRuntime.getConfig().trackListener?.trackShow(
        uuid,
        adInfo.slotId,
        adInfo.modelId ?: 0,
        platformId!!,
        platformAdId ?: "",
        adInfo.platformInfo!!.platformId,
        adInfo.platformAdId ?: "",
        price?.toDouble()?.toInt() ?: 0,
        0,
        requestId ?: ""
      )
    } else {
      AppRuntime.getConfig().trackListener?.trackShow(
        uuid,
        adInfo.slotId,
        adInfo.modelId ?: 0,
        adInfo.platformInfo!!.platformId,
        adInfo.platformAdId ?: "",
        0,
        "",
        price?.toDouble()?.toInt() ?: 0,
        0,
        requestId ?: ""
      )
    }
  }

  fun onShownWithRequest(requestId: String? = null) {
    onShown(adInfo.platformInfo?.platformId, adInfo.platformAdId, StringDecoder.decode("", ""), requestId)
  }

  fun onShownWithPrice(price: String, requestId: String? = null) {
    onShown(adInfo.platformInfo?.platformId, adInfo.platformAdId, price, requestId)
  }

  fun reportClosed() {
    // Read before unregistering, so the closing log measures up to this moment from the render
    // time.
    val now = SystemClock.elapsedRealtime()
    val context = AppRuntime.context
    if (context is Application) {
      context.unregisterActivityLifecycleCallbacks(tracker)
    }
    val logger = Logger.tag(StringDecoder.decode("", ""))
    val builder = StringBuilder()
    builder.append(StringDecoder.decode("", ""))
    builder.append(this)
    builder.append(StringDecoder.decode("", ""))
    builder.append(now - renderedTime)
    builder.append(StringDecoder.decode("", ""))
    IntAppender.append(builder, state, "", "")
    logger.i(builder.append(uuid).toString())
    // Each listener gets the reward data and then onAdClosed, in that order. The ids and price
    // come from the constructor or the last onRendered, and the foreground time comes from the
    // tracker even when it was never registered.
    showCallbacks.forEach {
      it.onAdRewarded(
        uuid,
        adInfo.slotId,
        platformId,
        platformAdId,
        price.toLong(),
        tracker.foregroundMillis,
        requestId ?: ""
      )
      it.onAdClosed()
    }
    if (isPlatformEnabled()) {
      AppRuntime.getConfig().trackListener?.trackClose(
        uuid,
        adInfo.slotId,
        adInfo.modelId ?: 0,
        0,
        "",
        adInfo.platformInfo!!.platformId,
        adInfo.platformAdId ?: "",
        0,
        0,
        requestId ?: ""
      )
    } else {
      AppRuntime.getConfig().trackListener?.trackClose(
        uuid,
        adInfo.slotId,
        adInfo.modelId ?: 0,
        adInfo.platformInfo!!.platformId,
        adInfo.platformAdId ?: "",
        0,
        "",
        0,
        0,
        requestId ?: ""
      )
    }
  }

  /**
   * The platform id is replaced only when non-null and the ad id only when non-empty, so an empty
   * value keeps the earlier one. The price, however, is always overwritten, and a null becomes 0.
   */
  fun onRendered(platformId: Int?, platformAdId: String?, price: String?, requestId: String? = null) {
    if (platformId != null) {
      this.platformId = platformId
    }
    if (!platformAdId.isNullOrEmpty()) {
      this.platformAdId = platformAdId
    }
    state = 4
    renderedTime = SystemClock.elapsedRealtime()
    val logger = Logger.tag(StringDecoder.decode("", ""))
    val builder = StringBuilder()
    builder.append(StringDecoder.decode("", ""))
    builder.append(this)
    builder.append(StringDecoder.decode("", ""))
    IntAppender.append(builder, adInfo.slotId, "", "")
    // The logged duration runs from onLoaded to now; with showTime 5000 and renderedTime 5750 it
    // is 750.
    logger.i(builder.append(renderedTime - showTime)
      .append(StringDecoder.decode("", "")).append(platformId)
      .append(StringDecoder.decode("", "")).append(platformAdId)
      .append(StringDecoder.decode("", "")).append(price)
      .append(StringDecoder.decode("", "")).append(uuid).toString())
    // Only model ids 200, 300 and 400 report the tracker's foreground time; every other model
    // reports 0.
    val foregroundMilliseconds = when (adInfo.modelId) {
      200, 300, 400 -> {
        tracker.foregroundMillis
      }
      else -> 0L
    }
    this.price = price?.toDouble()?.toInt() ?: 0
    this.requestId = requestId

    if (isPlatformEnabled()) {
      AppRuntime.getConfig().trackListener?.trackRender(
        uuid,
        adInfo.slotId,
        adInfo.modelId ?: 0,
        platformId!!,
        if (platformAdId == null) "" else platformAdId,
        adInfo.platformInfo!!.platformId,
        adInfo.platformAdId ?: "",
        this.price,
        1,
        renderedTime - showTime,
        foregroundMilliseconds,
        tracker.currentActivity,
        requestId ?: ""
      )
    } else {
      AppRuntime.getConfig().trackListener?.trackRender(
        uuid,
        adInfo.slotId,
        adInfo.modelId ?: 0,
        adInfo.platformInfo?.platformId ?: 0,
        adInfo.platformAdId ?: "",
        0,
        "",
        this.price,
        1,
        renderedTime - showTime,
        foregroundMilliseconds,
        tracker.currentActivity,
        requestId ?: ""
      )
    }
  }

  fun onRenderedWithRequest(requestId: String? = null) {
    onRendered(adInfo.platformInfo?.platformId, adInfo.platformAdId, StringDecoder.decode("", ""), requestId)
  }

  fun onRenderedWithPrice(price: String, requestId: String? = null) {
    onRendered(adInfo.platformInfo?.platformId, adInfo.platformAdId, price, requestId)
  }

  /**
   * Sets state 5 and tells every show listener onAdFailed. Listeners stay registered, and the
   * report uses the render-failure status with price 0.
   */
  fun onRenderFailed(adError: BaseError) {
    state = 5
    Logger.tag(StringDecoder.decode("", ""))
      .i(StringDecoder.decode("", "") + hashCode() + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - showTime) + StringDecoder.decode("", "") + adError + StringDecoder.decode("", "") + uuid)
    showCallbacks.forEach { it.onAdFailed(adError) }
    if (isPlatformEnabled()) {
      AppRuntime.getConfig().trackListener?.trackRender(
        uuid,
        adInfo.slotId,
        adInfo.modelId ?: 0,
        0,
        "",
        adInfo.platformInfo!!.platformId,
        adInfo.platformAdId ?: "",
        0,
        AdStatus.AD_RENDER_FAILURE.status,
        renderedTime - showTime,
        0,
        null,
        ""
      )
    } else {
      AppRuntime.getConfig().trackListener?.trackRender(
        uuid,
        adInfo.slotId,
        adInfo.modelId ?: 0,
        adInfo.platformInfo!!.platformId,
        adInfo.platformAdId ?: "",
        0,
        "",
        0,
        AdStatus.AD_RENDER_FAILURE.status,
        renderedTime - showTime,
        0,
        null,
        ""
      )
    }
  }

  fun onRenderFailedWithCode(errorCode: Int?, errorMessage: String?) {
    onRenderFailed(BaseError(errorCode ?: 0, errorMessage))
  }

  /**
   * Overwrites the state with any value, bypassing the transitions the other methods make.
   */
  fun updateState(i: Int) {
    this.state = i
  }

  fun createShowRequest(activity: Activity, parentView: ViewGroup): AdCallbacks {
    // The listener callback routes a chosen AdEventListener into show2 with this activity and
    // parent view, and notifyListener is called before the object is returned.
    return AdCallbacks().apply {
      listenerCallback = { callback ->
        show2(activity, parentView, callback)
      }
    }.apply {
      notifyListener()
    }
  }

  @CallSuper
  override fun destroy() {
    // Unregistering is needed because the Application keeps the tracker registered after show2
    // until this runs or reportClosed does.
    state = 6
    Logger.tag(StringDecoder.decode("", ""))
      .i(StringDecoder.decode("", "") + this + StringDecoder.decode("", "") + uuid)
    val context = AppRuntime.context
    if (context is Application) {
      context.unregisterActivityLifecycleCallbacks(tracker)
    }
  }

  @CallSuper
  override fun load() {
    state = 1
    Logger.tag(StringDecoder.decode("", ""))
      .i(StringDecoder.decode("", "") + this + StringDecoder.decode("", "") + uuid)
    // The start time is stamped before the start is tracked, and the load durations are measured
    // from it.
    this.startTime = SystemClock.elapsedRealtime()

    if (isPlatformEnabled()) {
      AppRuntime.getConfig().trackListener?.trackLoadStart(
        uuid,
        adInfo.slotId,
        adInfo.modelId ?: 0,
        0,
        "",
        adInfo.platformInfo!!.platformId,
        adInfo.platformAdId ?: "",
        0
      )
    } else {
      AppRuntime.getConfig().trackListener?.trackLoadStart(
        uuid,
        adInfo.slotId,
        adInfo.modelId ?: 0,
        adInfo.platformInfo!!.platformId,
        adInfo.platformAdId ?: "",
        0,
        "",
        0
      )
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  open fun onActivityStart() {}


  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  open fun onActivityResume() {}

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  open fun onActivityDestroy() {
    // Any state other than 3, or an AdCloseable ad, is destroyed. An ad still at state 3, meaning
    // shown but not rendered, is reset to 2 and kept alive.
    if (state != 3 || this is AdCloseable) {
      destroy()
    } else {
      state = 2
    }
  }


}
