package ad.listener

import app.util2.StringDecoder
import report.ActionReporter

object EventTracker {
    var sink: ActionHandler? = null

    fun reportStart(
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
        sink?.onStart(action, customParams)
    }

    fun reportStop(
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
        sink?.onStop(action, customParams)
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
        sink?.onPause(action, customParams)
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
        sink?.onResume(action, customParams)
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
        sink?.onRetry(action, customParams)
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
        sink?.onUpdate(action, customParams)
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
        sink?.onRefresh(action, customParams)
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
        sink?.onCancel(action, customParams)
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
        sink?.onFinish(action, customParams)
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
        sink?.onSkip(action, customParams)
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
        sink?.onRestart(action, customParams)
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
        sink?.onClose(action, customParams)
    }
}
