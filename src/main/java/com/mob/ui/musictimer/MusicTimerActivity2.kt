/*
 * Plays one audio track in a dialog-style screen and shows its progress on a seek bar. initViews
 * reads the track from an intent extra, shows its title and rounded cover, wires the play button
 * and starts asynchronous preparation of a lazily built MediaPlayer. onPrepared marks the player
 * ready, sizes the seek bar to the track length and builds a countdown timer of that length whose
 * ticks move the seek bar. The play button, onPause and onDestroy act on player and timer
 * together, keeping the two in step.
 */
package com.mob.ui.musictimer

import android.media.AudioManager
import android.media.MediaPlayer
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.timer.CountDownTimerImpl
import androidx.core.timer.OnTimerListener
import app.base.BaseDialogActivity
import databinding.MusicTimerBinding
import app.log.DebugLogger
import imagerequest.ImageRequest as LoadRequest
import app.image.ImageLoaders as LoaderProvider
import app.log.AppLogger
import app.music.list.MusicItem
import app.music.list.MusicViewModel
import app.music.list.parseMusicItem
import app.util2.StringDecoder
import coil.transform.RoundedCornersTransformation as RoundCorners
import app.window.WindowHelper

class MusicTimerActivity2 : BaseDialogActivity(),
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnInfoListener,
    MediaPlayer.OnBufferingUpdateListener,
    OnTimerListener {
    override fun getScreenName(): String = StringDecoder.decodeString("", "")
    val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MusicTimerBinding.inflate(layoutInflater)
    }
    override fun getViewBinding() = binding
    private val viewModel: MusicViewModel by viewModels()
    override fun getScreenConfig() = viewModel

    /**
     * Parsed once, on first access, from the intent extra. It may be null, so each use goes
     * through a safe call and the titles fall back to a decoded string.
     */
    private val track: MusicItem? by lazy {
        parseMusicItem(intent.getStringExtra(StringDecoder.decodeString("", "")))
    }

    /**
     * Built on first use in initViews. The activity itself receives the prepared, error,
     * completion and info callbacks.
     */
    private val player by lazy {
        MediaPlayer().apply {
            setOnPreparedListener(this@MusicTimerActivity2)
            setOnErrorListener(this@MusicTimerActivity2)
            setOnCompletionListener(this@MusicTimerActivity2)
            setOnInfoListener(this@MusicTimerActivity2)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
    }

    /**
     * Guards start, since MediaPlayer must finish preparing before it can play. Set only in
     * onPrepared and never cleared.
     */
    private var isPrepared = false
    /**
     * Stays null until onPrepared, so the null-safe calls in the click handler, onPause and
     * onDestroy do nothing before then.
     */
    private var countDownTimer: CountDownTimerImpl? = null

    override fun initViews() {
        // The ad policy view gets a top margin equal to the status bar height, so it sits below
        // the bar.
        WindowHelper.setStatusBar(this, -1, true)
        (binding.adPolicy.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            WindowHelper.getStatusBarHeight(this),
            0,
            0
        )
        binding.adPolicy.show()
        binding.adPolicy.setTitle(track?.title ?: StringDecoder.decodeString("", ""))
        val url = track?.image1
        val loader = LoaderProvider.get(binding.cover.context)
        val builder = LoadRequest.Builder(binding.cover.context)
        builder.data = url
        val targetBuilder = builder.target(binding.cover)
        val radius = resources.getDimension(com.app.mobile.ui.core.R.dimen.corner_radius)
        targetBuilder.transformations(RoundCorners(radius, radius, radius, radius))
        loader.enqueue(targetBuilder.build())
        binding.titleText.text = track?.title ?: StringDecoder.decodeString("", "")
        // While playing, a click pauses player and timer and shows the play icon. Otherwise it
        // starts both only once prepared, and before that it just logs.
        binding.playButton.setOnClickListener { view ->
            if (player.isPlaying) {
                player.pause()
                countDownTimer?.pause()
                binding.playButton.setImageResource(R.drawable.ic_play)
            } else {
                if (isPrepared) {
                    player.start()
                    countDownTimer?.start()
                    binding.playButton.setImageResource(R.drawable.ic_pause)
                } else {
                    DebugLogger.warn(StringDecoder.decodeString("", ""))
                    AppLogger.log(StringDecoder.decodeString("", ""))
                }
            }
        }
        // reset puts the player in the idle state that setDataSource requires. prepareAsync
        // returns at once, and onPrepared runs later.
        player.reset()
        player.setDataSource(track?.audioUrl)
        player.prepareAsync()
        AppLogger.log(StringDecoder.decodeString("", "") + track?.audioUrl)
    }

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        AppLogger.log(StringDecoder.decodeString("", "") + "${mediaPlayer.duration}")
        isPrepared = true
        binding.seekBar.setMaxProgress(mediaPlayer.duration)
        // For example, a 180000 ms track gives a 180000 ms timer that ticks every 200 ms.
        countDownTimer = CountDownTimerImpl(mediaPlayer.duration.toLong(), 200).apply {
            setOnTimerListener(this@MusicTimerActivity2)
        }
    }

    override fun onBufferingUpdate(mediaPlayer: MediaPlayer?, i: Int) {}

    /**
     * Only the icon is reset here. The timer is left running on its own schedule.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        binding.playButton.setImageResource(R.drawable.ic_play)
    }

    override fun onInfo(mediaPlayer: MediaPlayer?, i: Int, i2: Int): Boolean {
        AppLogger.log(StringDecoder.decodeString("", "") + "$i,$i2")
        return false
    }

    /**
     * Returning false leaves the error unhandled, so MediaPlayer then calls onCompletion, which
     * resets the icon.
     */
    override fun onError(mediaPlayer: MediaPlayer?, i: Int, i2: Int): Boolean {
        AppLogger.log(StringDecoder.decodeString("", "") + "$i,$i2")
        return false
    }

    /**
     * Releases player and timer once the screen is gone. After this, neither may be used.
     */
    override fun onDestroy() {
        super.onDestroy()
        player.release()
        countDownTimer?.release()
    }

    /**
     * Leaving the screen pauses both and shows the play icon, so playback does not continue in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        player.pause()
        countDownTimer?.pause()
        binding.playButton.setImageResource(R.drawable.ic_play)
    }

    /**
     * l is the remaining time in ms, so progress is elapsed time. For example, with a duration of
     * 180000 and l of 45000, progress is 135000.
     */
    override fun onTick(l: Long) {
        binding.seekBar.setCurrentProgress((player.duration - l).toInt())
    }

    override fun onFinish() {}

    override fun onCancel() {}
}
