/*
 * Twelve accessors, each calling load() on the DeviceInfoHolder singleton and then returning
 * ChannelManager.getChannel() unchanged. So the theme, skin, layout, variant, flavor and build
 * type always equal the channel string, null included. No result is cached: every call repeats the
 * load and the read.
 */
package com.app.mobile.ui.core

import app.channel.source.ChannelManager
import app.integrity.check.DeviceInfoHolder

// All of the following lookups read the same channel value
fun getAppChannel(): String? {
    // load() runs before the read on every call, so the channel is only read after the holder has
    // been loaded.
    DeviceInfoHolder.getInstance().load()
    return ChannelManager.getChannel()
}

fun getAppVariant(): String? {
    DeviceInfoHolder.getInstance().load()
    return ChannelManager.getChannel()
}

fun getAppBuildType(): String? {
    DeviceInfoHolder.getInstance().load()
    return ChannelManager.getChannel()
}

fun getThemeStyle(): String? {
    DeviceInfoHolder.getInstance().load()
    return ChannelManager.getChannel()
}

fun getSkinStyle(): String? {
    DeviceInfoHolder.getInstance().load()
    return ChannelManager.getChannel()
}

fun getLayoutStyle(): String? {
    DeviceInfoHolder.getInstance().load()
    return ChannelManager.getChannel()
}

/**
 * createNoviceDialog picks its dialog from this result, and a value that no branch matches gives
 * CoinWidgetDialog.
 */
fun getNoviceStyle(): String? {
    DeviceInfoHolder.getInstance().load()
    return ChannelManager.getChannel()
}

fun getUiStyle(): String? {
    DeviceInfoHolder.getInstance().load()
    return ChannelManager.getChannel()
}

fun getPageStyle(): String? {
    DeviceInfoHolder.getInstance().load()
    return ChannelManager.getChannel()
}

fun getDialogStyle(): String? {
    DeviceInfoHolder.getInstance().load()
    return ChannelManager.getChannel()
}

fun getHomeStyle(): String? {
    DeviceInfoHolder.getInstance().load()
    return ChannelManager.getChannel()
}

fun getAppFlavor(): String? {
    DeviceInfoHolder.getInstance().load()
    return ChannelManager.getChannel()
}
