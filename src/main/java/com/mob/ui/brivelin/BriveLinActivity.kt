/*
 * Runs a multi-day reward task screen. It fills a user header, a flipping ticker and a day-grouped
 * task list from DAO flows, and animates the summed completed reward into a counter and a progress
 * bar. The day adapter calls back through TaskListener. onTaskAdded marks a reward as received and
 * shows a reward dialog. onTaskCompleted starts either a WxLoginHelper auth request or a rewarded
 * ad. Auth results return through the event bus subscription made in initViews. Every DAO write
 * runs on Dispatchers.IO without being awaited, while the list is redrawn right away from the
 * in-memory task objects.
 */
package com.mob.ui.brivelin

import ads.DialogCallbacks
import ads.UserManager
import ad.core.AdArgChecker
import ad.core.AdEventListener
import ad.core.FlyweightAd2
import ad.listener.EventTracker
import app.error.codes.BaseError
import ad.loader.AdLoadCallback
import ad.loader.AdManager
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.auth.AuthResult
import app.auth.WxLoginHelper
import app.base.BaseDialogActivity
import com.app.mobile.ui.core.R as CoreR
import app.data.dao.DatabaseSeeder
import app.data.dao.BriveLinTask
import app.data.dao.toJson
import databinding.ActivityBriveLinBinding
import app.events.EventBus
import app.events.ServiceLocator
import imagelistener.ImageLoadListener
import app.image.ImageLoaders
import imagerequest.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import marquee.FlipAdapter
import app.brivelin.BriveLinSettings
import app.brivelin.BriveLinViewModel
import app.brivelin.TaskListener
import app.brivelin.ToastHelper
import app.sound.SoundPlayer
import app.window.WindowHelper as WindowUtils
import app.util2.StringDecoder
import app.device.ToastUtils
import com.mob.ui.noviceaward.BriveLinDialog2
import com.mob.ui.noviceaward.NoviceRewardDialog

class BriveLinActivity : BaseDialogActivity(), TaskListener {

    /**
     * Built on first access and handed out by getViewBinding, so every view lookup in this class
     * goes through this single inflated layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityBriveLinBinding.inflate(layoutInflater)
    }

    private val awardViewModel by viewModels<BriveLinViewModel>()

    private val taskAdapter by lazy {
        // BriveLinSettings.elapsedDays is read once, when the adapter is first created, so later
        // changes to it do not reach this adapter.
        BriveLinDayAdapter(this, BriveLinSettings.elapsedDays, this)
    }

    private val headerAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        IconAdapter(context = this)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun getViewBinding() = binding

    override fun getScreenConfig() = awardViewModel

    override fun initViews() {
        WindowUtils.setLightStatusBar(this, false)

        binding.avatarImage.run {
            ImageLoaders.with(context)
                .enqueue(
                    ImageRequest.ImageRequestBuilder(context)
                        .apply { data = UserManager.userInfoState.value?.avatar }
                        .target(this)
                        .listener(ImageLoadListener())
                        .build()
                )
        }

        binding.nicknameText.text = UserManager.userInfoState.value?.nickname ?: ""
        binding.backButton.setOnClickListener { finish() }

        binding.headerList.adapter = headerAdapter

        binding.taskList.isNestedScrollingEnabled = false
        binding.taskList.adapter = taskAdapter

        // Collection pauses while the activity is not resumed. Each emitted list builds a fresh
        // FlipAdapter and restarts flipping, replacing the previous ticker content.
        lifecycleScope.launchWhenResumed {
            awardViewModel.tasksState.collect { tasks ->
                val adapter = FlipAdapter(this@BriveLinActivity).apply {
                    setItems(tasks.map { getString(R.string.novice_award_flip_item, it) })
                }
                binding.flipper.setAdapter(adapter)
                binding.flipper.startFlipping()
            }
        }

        lifecycleScope.launchWhenResumed {
            DatabaseSeeder.taskDao().sumCompletedTaskReward(BriveLinSettings.dayMode).collect { totalAmount ->
                // count text
                val from = binding.countText.text.toString().toInt()
                // A null sum, meaning there are no completed rewards to add up, animates toward 0.
                val to: Number = totalAmount ?: 0
                ValueAnimator.ofFloat(from.toFloat(), to.toFloat())
                    .setDuration(500)
                    .run {
                        // The format pattern is assembled from decoded pieces and ends in 'f'. Its
                        // middle piece depends on whether the total arrived as a Float.
                        val format = buildString {
                            append(StringDecoder.decode("", ""))
                            append(StringDecoder.decode(if (to is Float) "" else "", ""))
                            append('f')
                        }
                        interpolator = AccelerateInterpolator()
                        addUpdateListener {
                            binding.countText.text = format.format(it.animatedValue)
                        }
                        start()
                    }

                // progress bar
                ValueAnimator.ofInt(from, totalAmount ?: 0)
                    .apply {
                        // Integer division scales the amount down for the bar: a total of 250 ends
                        // at progress 25, and any value below 10 shows as 0.
                        addUpdateListener { binding.progressBar.progress = (it.animatedValue as Int) / 10 }
                        interpolator = LinearInterpolator()
                        setDuration(500)
                    }
                    .start()
            }
        }

        // 监听任务列表
        lifecycleScope.launchWhenResumed {
            DatabaseSeeder.taskDao().queryTasksByDayMode(BriveLinSettings.dayMode).collect { tasks ->
                val grouped = tasks.groupBy { it.day }.mapValues { it.value.toMutableList() }
                taskAdapter.setItems(grouped.entries.toList(), true)
            }
        }

        // 如果已登录，刷新任务
        lifecycleScope.launch(Dispatchers.IO) {
            // The completed-task update for the current day mode and elapsed days runs only for a
            // logged-in user, off the main thread.
            if (UserManager.isLoggedIn) {
                DatabaseSeeder.taskDao().markTasksCompleted(BriveLinSettings.dayMode, BriveLinSettings.elapsedDays)
            }
        }

        // 微信登录事件
        ServiceLocator.get(EventBus::class.java)
            .subscribe(
                this,
                AuthResult::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { result: AuthResult ->
                WxLoginHelper.handleAuthResponse(this@BriveLinActivity, result, object : DialogCallbacks {
                    override fun onRetry() {}

                    override fun onDismiss2() {}

                    // Besides closing the progress dialog and toasting, this branch repeats the
                    // same DAO update that initViews runs for logged-in users.
                    override fun onSkip() {
                        dismissProgressDialog()
                        ToastHelper.show("", "", ToastUtils)
                        lifecycleScope.launch(Dispatchers.IO) {
                            DatabaseSeeder.taskDao().markTasksCompleted(BriveLinSettings.dayMode, BriveLinSettings.elapsedDays)
                        }
                    }

                    // Unlike onSkip, this branch writes nothing to the database.
                    override fun onConfirm() {
                        dismissProgressDialog()
                        ToastHelper.show("", "", ToastUtils)
                    }
                })
            }
    }

    /**
     * The task's JSON fields are flattened into a string map. The LinkedHashMap keeps the JSON key
     * order in the reported event.
     */
    override fun onTaskAdded(task: BriveLinTask) {
        // 上报领取奖励
        val map = linkedMapOf<String, String>().apply {
            val json = task.toJson()
            for (key in json.keys()) {
                put(key, json.get(key).toString())
            }
        }
        EventTracker.instance.reportEvent(StringDecoder.decode("", ""), params = map)

        // 更新本地数据并显示奖励
        task.taskReceive = true
        
        // The write is launched and not awaited, so the list redraw on the next lines happens
        // before the database holds taskReceive.
        lifecycleScope.launch(Dispatchers.IO) { DatabaseSeeder.taskDao().updateTask(task) }
        
        taskAdapter.notifyDataSetChanged()

        // The dialog receives this task's reward amount, and the reward sound plays alongside it.
        NoviceRewardDialog.newInstance(task.taskReward).run {
            show(
                /* manager = */ supportFragmentManager,
                /* tag = */ StringDecoder.decode("", "")
            )
        }

        SoundPlayer.play(CoreR.raw.sound_reward)
    }

    override fun onTaskCompleted(task: BriveLinTask, overdue: Boolean) {
        // 上报完成任务
        val map = linkedMapOf<String, String>().apply {
            val json = task.toJson()
            for (key in json.keys()) {
                put(key, json.get(key).toString())
            }
        }
        // The reported event name depends on the overdue flag. The same flattened task map is sent
        // either way.
        EventTracker.instance.reportEvent(StringDecoder.decode(if (overdue) "" else "", ""), params = map)

        // 1：微信授权；2：观看视频广告（逾期时总是视频）
        when (if (overdue) 2 else task.taskType) {
            1 -> {
                WxLoginHelper.sendAuthRequest(this)
            }

            2 -> {
                // The loading hint stays up until onAdLoaded or onAdTimeout dismisses it.
                showHintResource(CoreR.string.loading_ad)
                AdManager.instance.loadAd(
                    2000,
                    callback = object : AdLoadCallback {
                        override fun onAdLoaded(adFlyweight: FlyweightAd2) {
                            dismissProgressDialog()
                            adFlyweight.show2(this@BriveLinActivity, binding.adContainer, object : AdEventListener {
                                override fun onAdRewarded(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String,
                                ) {
                                    AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                                    dismissProgressDialog()
                                    // For a task whose day equals dayMode, a reward once current
                                    // progress is within 3 of the total only calls markIntroShown
                                    // and returns. With total 10, current 7 stops here, while
                                    // current 6 advances to 7.
                                    if (task.day == BriveLinSettings.dayMode
                                        && task.taskProgressCurrent >= task.taskProgressTotal - 3
                                    ) {
                                        BriveLinSettings.markIntroShown()
                                        return
                                    }
                                    task.taskProgressCurrent = task.taskProgressCurrent + 1
                                    // Because of the early return above, a task whose day equals
                                    // dayMode never reaches its total here. The completion sound
                                    // therefore plays only for tasks on other days, for example
                                    // when current goes from 4 to 5 with a total of 5.
                                    if (task.taskProgressCurrent == task.taskProgressTotal) {
                                        SoundPlayer.play(CoreR.raw.sound_task_complete)
                                    } else {
                                        SoundPlayer.play(CoreR.raw.sound_task_progress)
                                    }

                                    // Same unawaited write-then-redraw order as in onTaskAdded.
                                    lifecycleScope.launch(Dispatchers.IO) { DatabaseSeeder.taskDao().updateTask(task) }
                                    taskAdapter.notifyDataSetChanged()

                                    // The dialog is given the remaining steps and the reward. For
                                    // example, total 10 with current 4 passes 6.
                                    BriveLinDialog2
                                        .newInstance(task.taskProgressTotal - task.taskProgressCurrent, task.taskReward)
                                        .show(supportFragmentManager, StringDecoder.decode("", ""))
                                }

                                // These callbacks have nothing to clean up, because the progress
                                // dialog was already dismissed when the ad loaded.
                                override fun onAdClosed() {}

                                override fun onAdLoaded() {}

                                override fun onAdFailed(adError: BaseError) {}
                            })
                        }

                        // On timeout the task is left unchanged: only the hint is closed and a
                        // toast is shown.
                        override fun onAdTimeout() {
                            dismissProgressDialog()
                            ToastHelper.show("", "", ToastUtils)
                        }
                    },
                    scope = lifecycleScope
                )
            }
        }
    }
}
