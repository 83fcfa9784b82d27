package app.splash

import android.app.Application
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/** The launcher's state: whether this is the app's first open, and the extra launch ad's answer. */
class SplashViewModel(app: Application) : BaseViewModel(app) {
    var isFirstOpen: Boolean = true

    /** true: the extra launch ad is loaded (BaseActivity.splashAd), false: there is none; null until then. */
    val loadingState = MutableSharedFlow<Boolean?>(replay = 1)
}
