/* Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only, no network. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

public class TTAdSdk {
    private static boolean ready;
    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new StandInAdNative(context);
        }
    };

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /** The mediation settings the app hands on; the stand-in keeps the user info. */
    public static class MediationManager {
        public MediationConfigUserInfoForSegment userInfo;

        public void setUserInfoForSegment(MediationConfigUserInfoForSegment info) {
            userInfo = info;
        }
    }

    private static final MediationManager MEDIATION = new MediationManager();

    public static void init(Context context, TTAdConfig config) {
    }

    /** Starts the SDK: answers success on the main thread. */
    public static void start(final Callback callback) {
        adstandin.AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (callback != null) {
                    callback.success();
                }
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static MediationManager getMediationManager() {
        return MEDIATION;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
