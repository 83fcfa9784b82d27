/*
 * Collects analytics events from callers and hands each one to ActionReporter.fileReport together
 * with a value from StringDecoder.decode, the caller's take time and the caller's params. The
 * single-line log*, report* and track* methods all route through the private file helper, which
 * always passes false for needReportPrevious. The reportStart through reportClose family files the
 * report directly with the caller's needReportPrevious flag. Then, only when sink has been set, it
 * passes the same action and params to an ActionHandler method chosen per entry point. Within this
 * code sink is the only mutable state, and every caller of the singleton shares it.
 */
package ad.listener

import app.util2.StringDecoder
import report.ActionReporter

/**
 * A Kotlin object, so every screen and every access path below uses one shared instance and one
 * shared sink.
 */
object EventTracker {
    /**
     * Optional second receiver, read only by the twelve reportStart to reportClose methods. While
     * it is null those methods still file through ActionReporter and skip the forward through the
     * safe call. The one-line methods never read it, so setting it does not change what they do.
     */
    var sink: ActionHandler? = null

    @JvmField
    val instance = this

    /** Screens reach the tracker as AdAnalytics.EventTracker too. */
    @JvmField
    val EventTracker = this

    @JvmStatic
    fun getInstance() = this

    /** The events the screens report under their own names: each is filed as an action with its time and params. */
    private fun file(action: String, takeTime: Long, params: Map<String, Any?>?) {
        // The cast only changes the static type from Map<String, Any?>? to the type fileReport
        // accepts. Type arguments are erased at runtime, so no entry is checked and a null map
        // stays null. needReportPrevious is fixed at false here, unlike the reportStart family,
        // which passes the caller's flag.
        @Suppress("UNCHECKED_CAST")
        ActionReporter.fileReport(action, StringDecoder.decode("", ""), takeTime, params as Map<String, Any>?, false)
    }

    /**
     * Every one-line method from here to trackView has this same signature and body: it delegates
     * to file. For example, log("open") files action "open" with takeTime 0 and null params. The
     * method name a caller picks does not change what is filed, and none of these methods touches
     * sink.
     */
    fun log(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun logAdClose(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun logAdLoaded(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun logAdRequest(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun logAdReward(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun logAdShow(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun logDebug(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun logEvent(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun logLoadedEvent(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun logRewardEvent(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun recordEventData(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun report(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportAction(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportAdClosed(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportAdEvent(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportAdLoad(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportAdLoadResult(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    /**
     * reportAdResult, reportAdLoadResult and reportResult file identically; only the action string
     * and params the caller supplies tell the reports apart.
     */
    fun reportAdResult(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportAdReward(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportAdRewarded(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportAttempt(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportAwardLoad(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportBack(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportCallback(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportClaim(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportClaimSuccess(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportClick(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportComplete(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportConfirm(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportDenied(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportDismiss(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportEnd(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportEnter(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    /**
     * Errors get no separate path: reportError files exactly like reportSuccess or reportLoad,
     * with no change to takeTime or the flag.
     */
    fun reportError(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportEvent(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportFail(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportFallback(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportLaunch(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportLoad(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportLoaded(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportPermission(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportReady(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportRequest(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportResult(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportReward(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportRewardMissing(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportShow(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportShowLoad(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportStep(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportSuccess(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportTick(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    /**
     * track and trackAction here are not the handler's trackAction. These never forward to sink,
     * while reportStart below does call sink's trackAction.
     */
    fun track(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun trackAction(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun trackClick(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun trackClose(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun trackError(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun trackEvent(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun trackLoad(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun trackPageCreate(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun trackPageEnd(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun trackPageStart(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun trackPageView(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun trackPaid(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun trackRequest(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun trackReward(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun trackShow(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun trackShown(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    /**
     * Last of the one-liners; the methods that follow take customParams as Map<String, Any>?
     * directly, so they need no cast.
     */
    fun trackView(action: String, takeTime: Long = 0L, params: Map<String, Any?>? = null) = file(action, takeTime, params)

    fun reportStart(
        action: String,
        takeTime: Long = 0L,
        customParams: Map<String, Any>? = null,
        needReportPrevious: Boolean = false
    ) {
        // Files with the caller's needReportPrevious instead of the fixed false that file uses.
        // Defaults of takeTime 0 and null params match the one-liners, so reportStart("x") files
        // the same data as log("x") except for the flag when it is set.
        ActionReporter.fileReport(
            action,
            StringDecoder.decode("", ""),
            takeTime,
            customParams,
            needReportPrevious
        )
        // Runs only after fileReport returns, so if fileReport throws the handler is not called.
        // takeTime and needReportPrevious go only to ActionReporter; the handler receives just the
        // action and params. Each of the twelve methods in this family calls a different
        // ActionHandler method.
        sink?.trackAction(action, customParams)
    }

    fun reportStop(
        action: String,
        takeTime: Long = 0L,
        customParams: Map<String, Any>? = null,
        needReportPrevious: Boolean = false
    ) {
        // Same filing step as reportStart; only the handler method after it differs.
        ActionReporter.fileReport(
            action,
            StringDecoder.decode("", ""),
            takeTime,
            customParams,
            needReportPrevious
        )
        // reportStop is paired with logAction, so changing this pairing changes which
        // ActionHandler method receives stop events.
        sink?.logAction(action, customParams)
    }

    fun reportPause(
        action: String,
        takeTime: Long = 0L,
        customParams: Map<String, Any>? = null,
        needReportPrevious: Boolean = false
    ) {
        ActionReporter.fileReport(
            action,
            StringDecoder.decode("", ""),
            takeTime,
            customParams,
            needReportPrevious
        )
        // reportPause is paired with reportAction on the handler, which is separate from this
        // object's own reportAction one-liner that never reaches sink.
        sink?.reportAction(action, customParams)
    }

    fun reportResume(
        action: String,
        takeTime: Long = 0L,
        customParams: Map<String, Any>? = null,
        needReportPrevious: Boolean = false
    ) {
        ActionReporter.fileReport(
            action,
            StringDecoder.decode("", ""),
            takeTime,
            customParams,
            needReportPrevious
        )
        // reportResume is paired with sendAction on the handler.
        sink?.sendAction(action, customParams)
    }

    fun reportRetry(
        action: String,
        takeTime: Long = 0L,
        customParams: Map<String, Any>? = null,
        needReportPrevious: Boolean = false
    ) {
        ActionReporter.fileReport(
            action,
            StringDecoder.decode("", ""),
            takeTime,
            customParams,
            needReportPrevious
        )
        // reportRetry is paired with recordAction on the handler, which is separate from
        // recordEventData above.
        sink?.recordAction(action, customParams)
    }

    fun reportUpdate(
        action: String,
        takeTime: Long = 0L,
        customParams: Map<String, Any>? = null,
        needReportPrevious: Boolean = false
    ) {
        ActionReporter.fileReport(
            action,
            StringDecoder.decode("", ""),
            takeTime,
            customParams,
            needReportPrevious
        )
        // reportUpdate is paired with postAction on the handler.
        sink?.postAction(action, customParams)
    }

    fun reportRefresh(
        action: String,
        takeTime: Long = 0L,
        customParams: Map<String, Any>? = null,
        needReportPrevious: Boolean = false
    ) {
        ActionReporter.fileReport(
            action,
            StringDecoder.decode("", ""),
            takeTime,
            customParams,
            needReportPrevious
        )
        // reportRefresh is paired with emitAction on the handler.
        sink?.emitAction(action, customParams)
    }

    fun reportCancel(
        action: String,
        takeTime: Long = 0L,
        customParams: Map<String, Any>? = null,
        needReportPrevious: Boolean = false
    ) {
        ActionReporter.fileReport(
            action,
            StringDecoder.decode("", ""),
            takeTime,
            customParams,
            needReportPrevious
        )
        // reportCancel is paired with publishAction on the handler.
        sink?.publishAction(action, customParams)
    }

    fun reportFinish(
        action: String,
        takeTime: Long = 0L,
        customParams: Map<String, Any>? = null,
        needReportPrevious: Boolean = false
    ) {
        ActionReporter.fileReport(
            action,
            StringDecoder.decode("", ""),
            takeTime,
            customParams,
            needReportPrevious
        )
        // reportFinish is paired with notifyAction on the handler, while reportComplete and
        // reportEnd above only file and never reach sink.
        sink?.notifyAction(action, customParams)
    }

    fun reportSkip(
        action: String,
        takeTime: Long = 0L,
        customParams: Map<String, Any>? = null,
        needReportPrevious: Boolean = false
    ) {
        ActionReporter.fileReport(
            action,
            StringDecoder.decode("", ""),
            takeTime,
            customParams,
            needReportPrevious
        )
        // reportSkip is paired with submitAction on the handler.
        sink?.submitAction(action, customParams)
    }

    fun reportRestart(
        action: String,
        takeTime: Long = 0L,
        customParams: Map<String, Any>? = null,
        needReportPrevious: Boolean = false
    ) {
        ActionReporter.fileReport(
            action,
            StringDecoder.decode("", ""),
            takeTime,
            customParams,
            needReportPrevious
        )
        // reportRestart is paired with handleAction on the handler, which is separate from
        // reportStart's trackAction even though both describe a start.
        sink?.handleAction(action, customParams)
    }

    fun reportClose(
        action: String,
        takeTime: Long = 0L,
        customParams: Map<String, Any>? = null,
        needReportPrevious: Boolean = false
    ) {
        ActionReporter.fileReport(
            action,
            StringDecoder.decode("", ""),
            takeTime,
            customParams,
            needReportPrevious
        )
        // reportClose is paired with dispatchAction on the handler. reportDismiss, reportAdClosed
        // and trackClose above look similar but only file and never reach sink.
        sink?.dispatchAction(action, customParams)
    }
}
