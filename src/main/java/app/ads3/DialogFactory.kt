package app.ads3

import app.loading.SpinnerDialog

/**
 * 对话框工厂对象。
 * 提供创建加载对话框实例的工厂方法。
 */
internal object DialogFactory : () -> SpinnerDialog {
    /**
     * 创建新的加载对话框实例。
     *
     * @return 新的 SpinnerDialog 实例
     */
    override fun invoke(): SpinnerDialog = SpinnerDialog()
}
