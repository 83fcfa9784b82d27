/*
 * Holds an observable list of conversation rows, seeded with one entry, and appends one row per
 * addApp call, resolving names from the application's string resources.
 */
package app.callback2

import ad.feed.TextAppender
import android.app.Application
import app.base.BaseViewModel
import app.builder.BuilderFactory
import app.util2.StringDecoder
import com.b.w.mobile.ui.gchat.R
import kotlinx.coroutines.flow.MutableStateFlow

class AppShortcutViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Starts with a single row whose icon and name come from fixed resources.
     */
    val items: MutableStateFlow<MutableList<ConversationItem>> = MutableStateFlow(
        mutableListOf(
            ConversationItem(
                R.drawable.gchatDrawableSix,
                getApplication<Application>().resources.getString(R.string.gchatStringTwo),
                StringDecoder.decode("", "")
            )
        )
    )

    fun addApp(appNameResId: Int, appIconResId: Int) {
        val appName = getApplication<Application>().resources.getString(appNameResId)
        // Assigns a new list instead of mutating the current one, so the StateFlow sees a changed
        // value and notifies collectors.
        items.value = (items.value +
            ConversationItem(
                appIconResId,
                appName,
                TextAppender.appendTo("", "", BuilderFactory.newBuilder(appName))
            )
        ).toMutableList()
    }
}
