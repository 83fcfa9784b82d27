package app.provider

import android.content.Context

class ContextHolder private constructor() {
    companion object {
        // the holder itself under the name WifiScanner and DatabaseSeeder read; getLazyInstance() for the others
        @get:JvmName("lazyHolder")
        val lazyInstance: ContextHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ContextHolder() }
        fun getInstance() = lazyInstance
        fun getLazyInstance() = lazyInstance
    }
    lateinit var context: Context
    fun getAppContext(): Context = context
    fun requireContext(): Context = context
}
