/*
 * Supplies device identifiers to the AnyThink privacy config, reading OAID and IMEI from
 * AppRuntime device info on each call, while GAID is always empty.
 */
package ad.network.report

import adplatform.config.AppRuntime
import com.anythink.core.api.ATPrivacyConfig

internal class PrivacyConfigImpl : ATPrivacyConfig {
    override fun getDevOaid(): String {
        return AppRuntime.config.deviceInfo.devOaid
    }

    override fun getDevGaid(): String {
        return ""
    }

    override fun getDevImei(): String {
        return AppRuntime.config.deviceInfo.devImei
    }
}
