/*
 * Wraps an AppConduct in a reflective dynamic proxy. getInstance builds one around a
 * GatherSdkInitializer on first use under a synchronized lazy and returns that same proxy
 * afterwards.
 */
package adplatform.config

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class ConductProxy(private val conduct: AppConduct) : InvocationHandler {

    // Forwards every call made on the proxy to the wrapped conduct
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
        // Reflection passes null args for no-argument methods, so an empty array is spread
        // instead.
        return method?.invoke(conduct, *(args ?: emptyArray()))
    }

    private fun newProxy(): Any =
        Proxy.newProxyInstance(conduct.javaClass.classLoader, conduct.javaClass.interfaces, this)

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ConductProxy(GatherSdkInitializer()).newProxy() as AppConduct
        }

        @JvmStatic
        fun getInstance(): AppConduct = lazyInstance.value
    }
}
