/*
 * Assembles a Common.CommonParams message that describes the app and the device: package names,
 * channel, OS and app versions, model, brand, identifiers, network and attribution values. Every
 * call starts from a new builder and returns one freshly built message.
 */
package app.battery.json

import android.os.Build
import androidx.core.app.proto.Common
import app.channel.source.ChannelManager
import app.device.AppContext
import app.integrity.check.AttributionInfoHolder
import app.integrity.check.DeviceInfoHolder
import app.integrity.loader.InfoLoader
import com.app.mobile.ui.core.getAppChannel
import java.util.Locale

object CommonParamsBuilder {
    /**
     * instance returns this same singleton object.
     */
    val instance get() = this

    fun buildCommonParams(): Common.CommonParams {
        val builder = Common.CommonParams.newBuilder()
        // Each value is read only after its info source has been prepared
        InfoLoader.getInstance().prepareDeviceInfo()
        // The reported package name can be overridden through DeviceInfoHolder, while fpkgname
        // always carries the running context's real package name.
        builder.setPkgname(DeviceInfoHolder.getPkgNameOverride() ?: AppContext.appContext!!.packageName)
            .setFpkgname(AppContext.appContext!!.packageName)
            .setApkchn(ChannelManager.getChannel())
            .setOvcode(Build.VERSION.SDK_INT)
            .setAvcode(AppContext.appContext!!.packageManager.getPackageInfo(AppContext.appContext!!.packageName, 0).versionCode)
            .setModel(android.os.Build.MODEL.lowercase(Locale.getDefault()))
            .setMaker(android.os.Build.BRAND.lowercase(Locale.getDefault()))
        InfoLoader.getInstance().prepareDeviceInfo()
        builder.setLdid(DeviceInfoHolder.getLdid())
        InfoLoader.getInstance().prepareDeviceInfo()
        // Launch time is held in milliseconds and sent as whole seconds, so 12345678 becomes
        // 12345.
        builder.setLitm(DeviceInfoHolder.getLaunchTimeMillis() / 1000)
        InfoLoader.getInstance().prepareAttributionInfo()
        builder.setHid(AttributionInfoHolder.getHid())
        InfoLoader.getInstance().prepareAttributionInfo()
        builder.setSid(AttributionInfoHolder.getSid())
        InfoLoader.getInstance().prepareAttributionInfo()
        builder.setAtm(AttributionInfoHolder.getAtm())
        InfoLoader.getInstance().prepareAttributionInfo()
        builder.setAtrb(AttributionInfoHolder.getAtrb())
        // OAID is considered only on API 28 and above, and only when DeviceInfoHolder returns a
        // non-null value; otherwise the field stays unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            InfoLoader.getInstance().prepareDeviceInfo()
            if (DeviceInfoHolder.getOaid() != null) {
                InfoLoader.getInstance().prepareDeviceInfo()
                builder.setOaid(DeviceInfoHolder.getOaid() ?: "")
            }
        }
        InfoLoader.getInstance().prepareDeviceInfo()
        builder.setRomn(DeviceInfoHolder.getRomName())
        InfoLoader.getInstance().prepareDeviceInfo()
        builder.setRomver(DeviceInfoHolder.getRomVersion())
        InfoLoader.getInstance().prepareDeviceInfo()
        // A null MAC, and likewise a null IMEI below, is sent as an empty string.
        builder.setMac(DeviceInfoHolder.getMac() ?: "")
        InfoLoader.getInstance().prepareDeviceInfo()
        builder.setAnid(DeviceInfoHolder.getAnid())
        InfoLoader.getInstance().prepareDeviceInfo()
        builder.setImei(DeviceInfoHolder.getImei() ?: "")
        InfoLoader.getInstance().prepareDeviceInfo()
        builder.setNtv(DeviceInfoHolder.getNetworkType())
        InfoLoader.getInstance().prepareDeviceInfo()
        builder.setCntv(DeviceInfoHolder.getCntv())
        InfoLoader.getInstance().prepareDeviceInfo()
        builder.setCc(DeviceInfoHolder.getCountryCode())
        // The ab field is set only when getAppChannel returns non-null.
        getAppChannel()?.let {
            builder.setAb(it)
        }
        return builder.build()
    }
}
