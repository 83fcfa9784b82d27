/*
 * Forwards broadcast intents to an optional handler; constructing a holder replaces the shared
 * instance.
 */
package app.base

import android.content.Context
import android.content.Intent

/**
 * 接收广播
 */
class ReceiverHolder(val provider: SdkProvider, private val handler: IntentHandler? = null) {
    init {
        instance = this
    }

    fun onReceive(context: Context, intent: Intent) {
        // Without a handler, the intent is ignored.
        handler?.handleIntent(context, intent)
    }

    companion object {
        var instance: ReceiverHolder? = null
    }

}
