/* Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e), which no registry serves: called members only, no network. */
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

public class GDTAdSdk {
    /** The SDK's manager: ids it would send with a server-to-server bid; the stand-in has none. */
    public static class GDTAdManager {
        public String getBuyerId(Map<String, Object> extra) {
            return "";
        }

        public String getSDKInfo(String posId) {
            return "";
        }
    }

    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static void init(Context context, String appId) {
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
