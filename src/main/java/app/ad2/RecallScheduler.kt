/*
 * Turns incoming app events into scene names and asks the remote configuration which recall
 * notification styles match that scene. Each handler maps one message type to a label and calls
 * launchSceneRecall, which runs its check inside a mutex on a process-lifecycle coroutine. For
 * each matching style, heaviest first, a notification is shown only if both the global interval
 * since baseTime and the style's own interval since it was last shown have passed.
 */
package app.ad2

import android.os.SystemClock
import androidx.lifecycle.ProcessLifecycleOwner
import app.device.AppContext
import app.base.AppConfigManager
import app.base.lifecycleScopeOf
import app.foreground.ConnectedFlag
import app.foreground.DataStringHolderA
import app.foreground.DataStringHolderB
import app.foreground.PlaceholderA
import app.foreground.PlaceholderC
import app.foreground.PlaceholderD
import app.foreground.PlaceholderE
import app.foreground.PresentFlag
import app.foreground.WifiFlag
import app.log.Logger
import app.util2.StringDecoder
import com.rendador.mobile.ui.recall.RecallNotifier
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object RecallScheduler : AbstractMessageHandler() {

    /**
     * Last time each style was shown, keyed by style alias, in elapsedRealtime milliseconds; a
     * missing alias counts as 0.
     */
    val shownTimes = mutableMapOf<String, Long>()
    var baseTime = 0L
    /**
     * Config intervals are in seconds and are multiplied by this to compare with elapsedRealtime
     * milliseconds.
     */
    const val MILLIS_PER_SECOND = 1000L
    /**
     * A kotlinx Mutex is not reentrant, so an action run under it must not call runExclusive
     * again.
     */
    private val mutex = Mutex()

    override fun handleMessageOne(message: PlaceholderA) {
        Logger.AppLogger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        launchSceneRecall(DefaultLabel.instance.label)
    }

    override fun handleMessageThree(message: ConnectedFlag) {
        Logger.AppLogger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        // A connected message uses ReadyLabel, otherwise ActiveLabel.
        launchSceneRecall(if (message.connected) ReadyLabel.instance.label else ActiveLabel.instance.label)
    }

    override fun handleMessageFour(message: PlaceholderC) {
        Logger.AppLogger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        launchSceneRecall(EmptyLabel.instance.label)
    }

    override fun handleMessageFive(message: PlaceholderD) {
        Logger.AppLogger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        launchSceneRecall(BlankLabel.instance.label)
    }

    override fun handleMessageSix(message: DataStringHolderA) {
        Logger.AppLogger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        launchSceneRecall(IdleLabel.instance.label)
    }

    override fun handleMessageSeven(message: DataStringHolderB) {
        Logger.AppLogger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        launchSceneRecall(ClosedLabel.instance.label)
    }

    override fun handleMessageTen(message: PlaceholderE) {
        Logger.AppLogger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        launchSceneRecall(PausedLabel.instance.label)
    }

    override fun handleMessageEleven(message: PresentFlag) {
        Logger.AppLogger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        // A message with present false triggers no recall check.
        if (message.present) {
            launchSceneRecall(OpenLabel.instance.label)
        }
    }

    override fun handleMessageTwelve(message: WifiFlag) {
        Logger.AppLogger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
        // A wifi message uses UnknownLabel, otherwise PendingLabel.
        launchSceneRecall(if (message.wifi) UnknownLabel.instance.label else PendingLabel.instance.label)
    }

    // Only one recall check runs at a time.
    private suspend fun runExclusive(action: suspend () -> Unit) {
        mutex.withLock { action() }
    }

    fun launchSceneRecall(sceneName: String) {
        val owner = ProcessLifecycleOwner.get()
        lifecycleScopeOf("", "", owner, owner).launch {
            runExclusive {
                Logger.AppLogger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
                // A style matches only if it and its scene are non-null and its scene contains
                // sceneName, because of the == true test.
                val list = AppConfigManager.instance.getConfig()?.recallNotificationConfig?.styles?.filter {
                    it?.scene?.contains(sceneName) == true
                }
                Logger.AppLogger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + list)
                // A missing config, missing styles or no match ends the check.
                if (list.isNullOrEmpty()) return@runExclusive
                // Nullable weights sort as smallest, so unweighted styles come last.
                list.sortedByDescending { it?.weight }.forEach {
                    val now = SystemClock.elapsedRealtime()
                    // The !! holds because the filter kept only non-null styles. For example, a
                    // global interval of 60 needs more than 60,000 ms since baseTime, and a
                    // missing interval falls back to 100000 s. Both tests must pass, so several
                    // styles can be shown in one pass.
                    if (now - baseTime > (AppConfigManager.instance.getConfig()?.recallNotificationConfig?.interval
                            ?: 100000) * MILLIS_PER_SECOND && now - (shownTimes[it!!.alias] ?: 0L) > (it.interval
                            ?: 100000) * MILLIS_PER_SECOND) {
                        AppContext.appContext.let { context ->
                            RecallNotifier.instance.showNotification(context, it, sceneName)
                        }
                    } else Logger.AppLogger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + list)
                }
            }
        }
    }
}
