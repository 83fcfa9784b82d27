/*
 * Stand-in for the Huawei HMS advertising-id client (com.huawei.hms.ads.identifier), which no registry serves. It
 * answers as on a device without HMS: the id is not available.
 */
package com.huawei.hms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    public static class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }

    public static boolean isAdvertisingIdAvailable(Context context) {
        return false;
    }

    /** The id, or null where HMS is not available (always, here). */
    public static Info getAdvertisingIdInfo(Context context) {
        return null;
    }
}
