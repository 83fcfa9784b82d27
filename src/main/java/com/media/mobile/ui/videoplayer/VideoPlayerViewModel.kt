package com.media.mobile.ui.videoplayer

import android.app.Application
import app.base.BaseViewModel
import app.prefs.AppPreferences

/**
 * The player page's flags: the first-visit tutorial (until an ad loaded or the page was closed), the guide (once),
 * and the ad to show on coming back from the page the guide opened.
 */
class VideoPlayerViewModel(application: Application) : BaseViewModel(application) {
    private val prefs get() = AppPreferences.getInstance()

    fun isTutorialShown() = prefs.getBoolean(FIRST_LAUNCH, true)

    fun resetTutorial() = prefs.putBoolean(FIRST_LAUNCH, false)

    fun resetFirstLaunch() = prefs.putBoolean(FIRST_LAUNCH, false)

    fun isGuideShown() = prefs.getBoolean(GUIDE, true)

    fun resetGuide() = prefs.putBoolean(GUIDE, false)

    fun isAutoPlayEnabled() = prefs.getBoolean(AUTO_PLAY, false)

    fun setAutoPlay(enabled: Boolean) = prefs.putBoolean(AUTO_PLAY, enabled)

    private companion object {
        const val FIRST_LAUNCH = "video_player_first_launch"
        const val GUIDE = "video_player_guide"
        const val AUTO_PLAY = "video_player_auto_play"
    }
}
