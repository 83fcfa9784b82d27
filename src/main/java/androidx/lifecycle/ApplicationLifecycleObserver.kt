package androidx.lifecycle

/**
 * The app's own observer of its process lifecycle (AppInitializer adds [SINGLETON] to ProcessLifecycleOwner):
 * whether the app is in the background, and whether this is still the launch that started the process.
 */
class ApplicationLifecycleObserver private constructor() : DefaultLifecycleObserver {

    /** Whether the app may switch its launcher icon; off while the user is sent out to another app. */
    var canChangeIcon: Boolean = true

    override fun onStart(owner: LifecycleOwner) {
        isInBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        isInBackground = true
        isColdLaunch = false
    }

    companion object {
        @JvmField
        val SINGLETON = ApplicationLifecycleObserver()

        @JvmStatic
        var isInBackground: Boolean = false
            private set

        /** True until the app has gone to the background once since its process started. */
        @JvmStatic
        var isColdLaunch: Boolean = true
            private set
    }
}
