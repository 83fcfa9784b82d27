package app.provider

import android.content.Context

class ContextHolder private constructor() {
    companion object {
        private val lazyInstance: Lazy<ContextHolder> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ContextHolder() }
        fun getInstance() = lazyInstance.value
        fun getLazyInstance() = lazyInstance.value
    }
    lateinit var context: Context
    fun getAppContext(): Context = context
    fun requireContext(): Context = context
}
