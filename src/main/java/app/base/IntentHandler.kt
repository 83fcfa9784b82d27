package app.base

import android.content.Context
import android.content.Intent

/**
 * Interface for handling intents
 */
interface IntentHandler {
    /**
     * Handle an intent
     * @param context Context
     * @param intent Intent to handle
     */
    fun handleIntent(context: Context, intent: Intent)
}
