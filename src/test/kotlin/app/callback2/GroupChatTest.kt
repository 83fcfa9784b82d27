/*
 * Plays the group chat script from a copy of the shipped group_chat.db asset. A local
 * GroupMessageDao runs plain SQLite queries over that copy and serves three users.
 * CoroutineLauncher, the chat model, is rebuilt for each visit from a new ViewModelStore.
 * ChatRpAdapter takes red-packet taps, and AppShortcutViewModel lists the groups. Time moves by
 * idling the main looper in 100 ms steps, and run samples newMessage after each step to record
 * arrivals. setUp copies the asset again before every test, so a type written by one test is not
 * left for the next.
 */
package app.callback2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BindingViewHolder
import app.chat.db.GroupMessageDao
import app.databinding.ChatItemBinding
import app.prefs.AppPreferences
import app.prefs.MmkvStorage
import com.b.w.mobile.ui.gchat.R
import com.tencent.mmkv.MMKV
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GroupChatTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Opened read-write in setUp and closed in tearDown; the DAO reads it lazily, on each call.
     */
    private lateinit var db: SQLiteDatabase

    /**
     * The DAO over the shipped asset, with the SQL that GroupMessageDao declares: the app's own RecordDaoImpl and
     * MessageDatabase_Impl run hidden (empty) SQL, and PrebuiltDbSource's database name is hidden, so Room refuses it.
     */
    private val dao = object : GroupMessageDao {
        // Null-aware column readers: a NULL cell becomes null instead of 0.
        private fun Cursor.int(column: String) = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getInt(it) }
        private fun Cursor.text(column: String) = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
        // The single argument binds to the one :id placeholder in each query, by position.
        private fun query(sql: String, id: Int) = db.rawQuery(sql, arrayOf("$id")).use { c ->
            generateSequence {
                if (!c.moveToNext()) null else GroupMessageEntity(
                    c.int("_id"), c.int("next"), c.int("type"), c.text("name"),
                    c.text("npc_face"), c.text("desc_text"), c.text("desc_url")
                )
            }.toList()
        }
        override fun getMessageById(id: Int) = query("SELECT * FROM group_message WHERE _id=:id", id)
        override fun getMessagesUpTo(id: Int) = query("SELECT * FROM group_message WHERE _id<=:id", id)
        // Writes type 6 for the message, the opened state the red-packet test reads back.
        override fun updateTypeById(id: Int) = db.execSQL("UPDATE group_message SET type=6 WHERE _id=:id", arrayOf(id))
    }

    @Before
    fun setUp() {
        MMKV.initialize(app, app.filesDir.absolutePath)
        AppPreferences.setStorage(MmkvStorage(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        // The asset is copied over this file before every test; outputStream truncates the old
        // copy first.
        val file = app.getDatabasePath("group_chat_test.db").apply { parentFile!!.mkdirs() }
        app.assets.open("group_chat.db").use { input -> file.outputStream().use { input.copyTo(it) } }
        db = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE)
    }

    @After
    fun tearDown() = db.close()

    /** Opens the chat as MessageActivity does: the model of a screen's store, loading the group. */
    private fun open(store: ViewModelStore): CoroutineLauncher {
        // The model gets the DAO through a function, built by this factory the way a screen's
        // store would build it.
        val factory = viewModelFactory { initializer { CoroutineLauncher(app) { dao } } }
        // ViewModelProvider returns the same model for the same store, so each visit below uses a
        // new store.
        return ViewModelProvider(store, factory)[CoroutineLauncher::class.java].apply { loadGroup(0, "group") }
    }

    /** Lets time run in steps of 100 ms until [done] holds; returns the ids of the new messages in arrival order. */
    private fun run(chat: CoroutineLauncher, done: (List<Int>) -> Boolean): List<Int> {
        val arrived = mutableListOf<Int>()
        // At most 3000 steps of 100 ms, five minutes of looper time, before the chat counts as
        // stuck.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A short real sleep gives any background work time to post its results to the main
            // looper.
            Thread.sleep(2)
            // An id is added only when it differs from the last one recorded, so a message that
            // stays in newMessage over many steps counts once.
            chat.newMessage.value?.id?.let { if (arrived.lastOrNull() != it) arrived += it }
            if (done(arrived)) return arrived
        }
        throw AssertionError("the chat stopped at $arrived")
    }

    @Test
    fun theScriptPlaysInOrderAndGoesOnWhereTheLastVisitLeftIt() {
        val first = ViewModelStore()
        val chat = open(first)
        // On the first visit, message 1 is already in the list, and 2 and 3 arrive as new
        // messages.
        assertEquals(listOf(2, 3), run(chat) { it.size == 2 })
        assertEquals(listOf(1), chat.messages.value!!.map { it.id })
        assertEquals(2, chat.newMessage.value!!.type)                  // message 3 is a red packet
        first.clear()                                                   // the chat is left

        val again = open(ViewModelStore())
        // A new store and model pick up after message 3, so the progress outlived the cleared
        // model.
        assertEquals(listOf(4, 5, 6, 7, 8), run(again) { it.lastOrNull() == 8 })
        assertEquals(listOf(1, 2, 3), again.messages.value!!.map { it.id })

        val third = open(ViewModelStore())
        run(third) { third.messages.value != null }
        // On the third visit, all eight messages are loaded as history.
        assertEquals((1..8).toList(), third.messages.value!!.map { it.id })
        // Ten more seconds of looper time bring no new message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(null, third.newMessage.value)                      // the script has ended
    }

    @Test
    fun aRedPacketOpensOnceItsRewardIsIn() {
        val clicks = mutableListOf<Pair<Int, Int>>()
        // Records the message id and position of each tap that asks for the reward.
        val adapter = ChatRpAdapter(app, 0, object : MessageUpdateListener {
            override fun onMessageUpdated(messageId: Int, position: Int) {
                clicks += messageId to position
            }
        })
        adapter.setItems(dao.getMessagesUpTo(3), false)                 // messages 1-3, the third a red packet
        val chat = CoroutineLauncher(app) { dao }
        // View type 0 and a bare FrameLayout parent are enough to inflate a row.
        val holder: BindingViewHolder<ChatItemBinding> = adapter.onCreateViewHolder(FrameLayout(app), 0)
        // Binds position 2, which is message 3, taps its button, and returns the drawable resource
        // the button shows after the tap.
        fun tapPacket(): Int {
            adapter.onBindViewHolder(holder, 2)
            holder.binding.actionButton.performClick()
            return shadowOf(holder.binding.actionButton.drawable).createdFromResId
        }

        assertEquals(R.drawable.gchatDrawableEight, tapPacket())
        assertEquals(listOf(3 to 2), clicks)                           // MessageActivity shows the reward ad here
        chat.refresh(3, 2)                                              // ... and this when its reward is in
        run(chat) { chat.scrollRange.value != null }
        // The model publishes the position and the new type: position 2 with type 6.
        assertEquals(2 to 6, chat.scrollRange.value)
        adapter.updateItemType(2, 6)
        assertEquals(R.drawable.gchatDrawableNine, tapPacket())
        // Tapping an opened packet does not call the listener again.
        assertEquals(1, clicks.size)
        assertEquals(6, dao.getMessageById(3).single().type)

        adapter.setItems(dao.getMessagesUpTo(3), true)                  // the chat opened again
        assertEquals(R.drawable.gchatDrawableNine, tapPacket())
        // After setItems reloads the list from the database, the packet keeps its opened type, and
        // a tap still adds no click.
        assertEquals(1, clicks.size)
    }

    @Test
    fun aGroupAddedWhileTheListIsShownReachesTheList() {
        val groups = AppShortcutViewModel(app)
        val shown = mutableListOf<List<String>>()
        runBlocking {
            // The Unconfined collector records the current list at once; addApp then emits a new
            // one.
            val list = launch(Dispatchers.Unconfined) { groups.items.collect { shown += it.map { item -> item.name } } }
            groups.addApp(R.string.gchatStringTwo, R.drawable.gchatDrawableSix)   // as GroupListFragment adds its group
            // yield lets the collector take the updated list before it is cancelled.
            yield()
            list.cancel()
        }
        // The last list seen holds two groups.
        assertEquals(2, shown.last().size)
    }
}
