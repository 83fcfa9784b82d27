package report

import app.log.AppLogger

/** Files each tracked action to the app log: its type, the time it took and its params; the previous one again when asked. */
object ActionReporter {
    private var previous: String? = null

    fun fileReport(action: String, type: String, takeTime: Long, customParams: Map<String, Any>?, needReportPrevious: Boolean) {
        val line = "$type $action $takeTime ${customParams.orEmpty()}"
        if (needReportPrevious) previous?.let { AppLogger.log(it) }
        AppLogger.log(line)
        previous = line
    }
}
