package app.callback2

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.chat.db.GroupMessageDao
import app.chat.db.PrebuiltDbSource
import app.prefs.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The group chat of MessageActivity. The scripted messages stand in the pre-built database ([PrebuiltDbSource]),
 * each naming the one after it (`next`). [loadGroup] shows the messages the group has played so far ([messages]),
 * then plays the rest one by one ([newMessage]), keeping how far the group has come; [refresh] marks a red packet
 * opened (type 6) once its reward ad has paid, and tells its position ([scrollRange]).
 */
class CoroutineLauncher(application: Application, private val dao: () -> GroupMessageDao) :
    BaseViewModel(application) {

    constructor(application: Application) : this(application, { PrebuiltDbSource.database })

    val messages = MutableStateFlow<List<GroupMessageEntity>?>(null)
    val newMessage = MutableStateFlow<GroupMessageEntity?>(null)
    val scrollRange = MutableStateFlow<Pair<Int, Int>?>(null)

    fun loadGroup(groupId: Int, title: String) {
        val key = PROGRESS_KEY + groupId
        viewModelScope.launch {
            val shown = AppPreferences.getInstance().getInt(key, FIRST_MESSAGE)
            val history = withContext(Dispatchers.IO) { dao().getMessagesUpTo(shown) }
            messages.value = history
            var next = history.lastOrNull()?.next
            while (next != null && next > 0) {
                delay(MESSAGE_INTERVAL_MS)
                val id: Int = next
                val message = withContext(Dispatchers.IO) { dao().getMessageById(id) }.firstOrNull() ?: break
                AppPreferences.getInstance().putInt(key, id)
                newMessage.value = message
                next = message.next
            }
        }
    }

    fun refresh(messageId: Int, position: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { dao().updateTypeById(messageId) }
            scrollRange.value = Pair(position, OPENED)
        }
    }

    companion object {
        const val PROGRESS_KEY = "group_chat_shown_"
        const val FIRST_MESSAGE = 1
        const val MESSAGE_INTERVAL_MS = 2000L
        const val OPENED = 6
    }
}
