/*
 * Fakes launch progress with a main-looper Handler. With progress on, a tick every 30 ms reports
 * currentProgress and adds one while it is below creepLimit, and a creep message every 500 ms
 * raises that limit from 78 toward 98; fastForward sets the limit to 100 so the ticks run to the
 * end. With progress off, one finish message reports 100 after ten seconds, or at once on
 * fastForward. onDestroy removes every pending message.
 */
package app.launch

import ad.feed.api.BuilderAppender
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.log.Logger
import app.util2.StringDecoder

/**
 * Simulates launch progress on the main looper.
 */
internal class ProgressSimulator(
    val context: Context,
    val progressCallback: ProgressCallback?,
) : ProgressController {
    private var currentProgress = 0
    private var repeatTimes = 0
    override val maxProgress: Int = 100
    val reservedProgress = 22
    /**
     * 78 at first, so ticks hold there until creep or fastForward raises it.
     */
    var creepLimit = maxProgress - reservedProgress
    var progressEnabled = true

    private val extraDelayMs = 210L

    private val extraDelayLongMs = 240L

    private val tickDelayMs = 30L

    private val creepDelayMs = 500L

    private val finishDelayMs = 10_000L

    override fun start(needProgress: Boolean) {
        progressEnabled = needProgress
        if (needProgress) {
            handler.sendEmptyMessage(MSG_TICK)
            handler.sendEmptyMessageDelayed(MSG_CREEP, creepDelayMs)
        } else {
            handler.sendEmptyMessageDelayed(MSG_FINISH, finishDelayMs)
        }
    }

    override fun fastForward() {
        if (progressEnabled) {
            creepLimit = maxProgress
            handler.removeMessages(MSG_CREEP)
        } else {
            handler.removeMessages(MSG_FINISH)
            // Removing first keeps the delayed finish from reporting 100 a second time.
            handler.sendMessage(handler.obtainMessage(MSG_FINISH))
        }
    }

    override fun onDestroy() {
        Logger.log(StringDecoder.decode("",""))
        handler.removeMessages(MSG_TICK)
        handler.removeMessages(MSG_FINISH)
        handler.removeMessages(MSG_CREEP)
    }

    private val MSG_TICK = 1

    private val MSG_FINISH = 3

    private val MSG_CREEP = 4

    /**
     * Lazy, so the Handler is built on the first call to start, fastForward or onDestroy.
     */
    private val handler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_TICK -> {
                        progressCallback?.onProgress(currentProgress, 0)
                        val sb = StringBuilder()
                        sb.append(StringDecoder.decode("",""))
                        BuilderAppender.append(sb, currentProgress, "", "")
                        BuilderAppender.append(sb, maxProgress, "", "")
                        sb.append(creepLimit)
                        Logger.log(sb.toString())

                        // At the limit, ticks keep firing and repeat the same value; only after
                        // 100 has been reported does the loop end.
                        if (currentProgress < maxProgress) {
                            if (currentProgress < creepLimit) currentProgress++
                            sendMessageDelayed(obtainMessage(MSG_TICK), tickDelayMs)
                        }
                    }

                    MSG_CREEP -> {
                        // Creep stops at 98, so the last two steps wait for fastForward.
                        if (creepLimit < (maxProgress - 2)) {
                            creepLimit++
                            sendMessageDelayed(obtainMessage(MSG_CREEP), creepDelayMs)
                        }
                    }

                    MSG_FINISH -> progressCallback?.onProgress(maxProgress, 0)
                }
            }
        }
    }
}
