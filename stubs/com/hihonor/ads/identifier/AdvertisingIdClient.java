/*
 * Stand-in for the Honor advertising-id client (com.hihonor.ads.identifier), which no registry serves. It answers
 * as on a device without Honor's id service: the id is not available.
 */
package com.hihonor.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    public static class Info {
        public String id;
        public boolean isLimit;
    }

    public static boolean isAdvertisingIdAvailable(Context context) {
        return false;
    }

    /** The id, or null where the service is not available (always, here). */
    public static Info getAdvertisingIdInfo(Context context) {
        return null;
    }
}
