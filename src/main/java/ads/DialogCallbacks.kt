/*
 * Declares four callbacks a dialog can raise, plus a nested helper object whose two static notify
 * methods have empty bodies and call none of them.
 */
package ads

/**
 * 对话框回调接口
 */
interface DialogCallbacks {
    fun onSkip()
    
    fun onConfirm()
    
    fun onRetry()
    
    fun onDismiss2()
    
    object CallbackHelper {
        // 空实现
        @JvmStatic
        fun notifyConfirmed(callbacks: DialogCallbacks) {
        }

        // 空实现
        @JvmStatic
        fun notifyCancelled(callbacks: DialogCallbacks) {
        }
    }
}
