/* Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: called members only, no network. */
package com.anythink.core.api;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class ATSDK {
    public interface DeviceInfoCallback {
        void deviceInfo(String info);
    }

    public static void init(Context context, String appId, String appKey) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    /** Hands the test-mode device info on; the stand-in has none to give. */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
    }

    public static void setATPrivacyConfig(ATPrivacyConfig config) {
    }

    public static void initCustomMap(Map<String, String> customMap) {
    }

    public static void setForbidNetworkFirmIdList(List<String> firmIds) {
    }
}
