/*
 * Holds eleven nullable configuration fields; four are var and can be reassigned after
 * construction.
 */
package app.base

/**
 * Data class equality and copy cover every field.
 */
data class RemoteConfig(
    var stayHoldTime: Long?,
    var pureAdditionalAd: Boolean?,
    var pureShowAd: Boolean?,
    val wechatAppId: String?,
    val mapAppKey: String?,
    val stdEcpm: Int?,
    val trainSwitch: Int?,
    var appRewardSystem: NoviceRewardConfig?,

    val recallNotificationConfig: StyleGroup?,
    val recallShortcutConfig: ShortcutPage?,
    val appWidgetConfig: LaunchConfig?
)
