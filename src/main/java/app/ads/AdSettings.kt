package app.ads

import app.prefs.AppPreferences

/**
 * Whether ads, and the entries that lead to them (interstitials between tabs, widgets, shortcuts), are held back for
 * this user: the server's marketing-risk answer (UserManager), kept across starts. The screens ask it under several names.
 */
object AdSettings {
    private const val RISK_KEY = "ad_settings_marketing_risk"

    var risk: Int
        get() = AppPreferences.getInstance().getInt(RISK_KEY, 0)
        set(value) = AppPreferences.getInstance().putInt(RISK_KEY, value)

    @JvmStatic
    fun isRestricted() = risk != 0

    val enabled get() = isRestricted()

    @JvmStatic fun isEnabled() = isRestricted()
    @JvmStatic fun isDisabled() = isRestricted()
    @JvmStatic fun isAdDisabled() = isRestricted()
    @JvmStatic fun isAdsDisabled() = isRestricted()
    @JvmStatic fun isAdsBlocked() = isRestricted()
    @JvmStatic fun isAdBlocked() = isRestricted()
    @JvmStatic fun isBlocked() = isRestricted()
    @JvmStatic fun isAdFree() = isRestricted()
    @JvmStatic fun isNoAds() = isRestricted()
    @JvmStatic fun check() = isRestricted()
}
