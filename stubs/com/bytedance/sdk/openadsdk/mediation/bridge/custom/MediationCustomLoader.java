/* Stand-in for the GroMore mediation part of the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk.mediation), which no registry serves: called members only, no network. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;

/**
 * What the custom-network loaders share. The mediation layer would create a loader from its console's settings;
 * the stand-in has no such settings, so it creates none, and the call* reports go nowhere.
 */
public abstract class MediationCustomLoader {
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extra);

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    /** 0: waterfall, 1: client bidding, 2: server bidding. */
    public int getBiddingType() {
        return 0;
    }

    public void callLoadSuccess(double price) {
    }

    public void callLoadFail(int code, String message) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
