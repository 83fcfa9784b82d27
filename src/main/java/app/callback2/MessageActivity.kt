/*
 * Shows a chat-style message list for a group given by Intent extras, and plays sounds as the
 * screen opens, reopens, pauses and resumes. initViews sets up the title and RecyclerView, then
 * starts three collectors on the view model's flows (full list, single new message, item-type
 * change with a position) before calling loadGroup. When a message update is requested, a reward
 * dialog is shown and the message id and position are kept in fields. onReward passes them to
 * refresh and then sets both back to zero.
 */
package app.callback2

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ad.AdDialogShower
import ad.listener.EventTracker
import app.animation2.RewardListener
import app.base.BaseDialogActivity
import app.databinding.ActivityBinding
import app.window.WindowHelper
import app.sound.PuzzleStore
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createTaskDialog

class MessageActivity : BaseDialogActivity(), MessageUpdateListener,
    RewardListener {
    /**
     * getViewBinding returns this value, so the first getViewBinding call inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<CoroutineLauncher>()
    private val adapter by lazy {
        ChatRpAdapter(
            this,
            intent.getIntExtra(StringDecoder.decode("", ""), 0),
            this
        )
    }
    private val layoutManager by lazy { LinearLayoutManager(this) }
    private val mediaPlayer by lazy {
        PuzzleStore()
    }

    override fun getScreenName() = StringDecoder.decode("", "")

    /**
     * The top margin equals the status bar height, so the title sits below the status bar when
     * onResume makes the window immersive.
     */
    override fun initViews() {
        (getViewBinding().titleView
            .layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0, WindowHelper.getStatusBarHeight(this), 0, 0
        )
        getViewBinding().backButton.setOnClickListener {
            finish()
        }
        val title = intent.getStringExtra(StringDecoder.decode("", ""))
        this.title = title
        getViewBinding().titleView.text = this.title
        // With stackFromEnd, a short list fills from the bottom, like a chat.
        layoutManager.stackFromEnd = true
        getViewBinding().recyclerView.layoutManager = layoutManager
        getViewBinding().recyclerView.adapter = adapter

        // Null values are skipped. A full list replaces the adapter contents and jumps to the last
        // index, so 10 items scroll to position 9.
        lifecycleScope.launchWhenCreated {
            viewModel.messages.collect {
                it ?: return@collect
                adapter.setItems(it, false)
                layoutManager.scrollToPosition(adapter.itemCount - 1)
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.newMessage.collect {
                it ?: return@collect
                adapter.addItem(it)
                // The view only jumps to the new last item when no smooth scroll is running, so an
                // animation in progress is not cut off.
                if (!layoutManager.isSmoothScrolling) {
                    layoutManager.scrollToPosition(adapter.itemCount - 1)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            // The pair's first value is both the position handed to updateItemType and the
            // position scrolled to.
            viewModel.scrollRange.collect {
                it ?: return@collect
                adapter.updateItemType(it.first, it.second)
                layoutManager.scrollToPosition(it.first)
            }
        }
        // loadGroup runs after the three collectors are launched.
        val groupId = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        viewModel.loadGroup(groupId, this.title.toString())
        // The open sound plays here, and onRestart plays the reopen sound instead when the
        // activity returns from being stopped.
        mediaPlayer.play(R.raw.chat_open, 0)
    }

    override fun getViewBinding(): ActivityBinding {
        return binding
    }

    override fun getScreenConfig(): CoroutineLauncher = viewModel

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only here, after the base class finishes its own teardown.
        mediaPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer.pause()
    }

    override fun onRestart() {
        super.onRestart()
        mediaPlayer.play(R.raw.chat_reopen, 0)
    }

    override fun onResume() {
        super.onResume()
        WindowHelper.setImmersive(this, true)
        mediaPlayer.resume()
    }

    companion object Launcher {
        fun start(
            title: String,
            titleRes: Int,
            groupType: Int,
            context: Context
        ) {
            // The Intent carries three extras: the title string, titleRes and groupType.
            val intent = Intent(context, MessageActivity::class.java)
                .putExtra(StringDecoder.decode("", ""), title)
                .putExtra(StringDecoder.decode("", ""), titleRes)
                .putExtra(StringDecoder.decode("", ""), groupType)
            context.startActivity(intent)
        }
    }

    // Message waiting to be refreshed once the reward is granted.
    private var messageId = 0
    /**
     * Set by onMessageUpdated and read by onReward. Both fields are zero when no update is
     * waiting.
     */
    private var position = 0
    /**
     * The event is reported and the dialog is shown first, and only then are the id and position
     * recorded.
     */
    override fun onMessageUpdated(messageId: Int, position: Int) {
        EventTracker.reportUpdate(StringDecoder.decode("", ""))
        val ad = createTaskDialog(StringDecoder.decode("", ""))
        ad.setOnRewardListener(this)
        AdDialogShower.showAd(
            "",
            "",
            supportFragmentManager,
            "",
            "",
            ad,
            supportFragmentManager
        )
        this.messageId = messageId
        this.position = position
    }

    /**
     * refresh uses whatever the fields hold, which is 0 and 0 if no update was recorded.
     */
    override fun onReward() {
        viewModel.refresh(messageId, position)
        messageId = 0
        position = 0
    }
}
