/*
 * Global on/off switch, off by default; isEnabled just reads enabled.
 */
package app.toggle

/**
 * 功能开关
 */
object FeatureToggle {
    var enabled: Boolean = false
        get() = field

    val isEnabled: Boolean
        get() = enabled
}
