/*
 * View model for the music list that adds nothing beyond BaseViewModel.
 */
package app.music.list

import android.app.Application
import app.base.BaseViewModel

class MusicViewModel(application: Application) : BaseViewModel(application)
