/* Stand-in for the GroMore mediation part of the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk.mediation), which no registry serves: called members only, no network. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

public abstract class MediationCustomRewardVideoLoader extends MediationCustomLoader {
    public abstract void showAd(Activity activity);

    public void callRewardVideoAdShow() {
    }

    public void callRewardVideoAdClick() {
    }

    public void callRewardVideoAdClosed() {
    }

    public void callRewardVideoComplete() {
    }

    public void callRewardVideoRewardVerify(MediationRewardItem item) {
    }

    public void callAdVideoCache() {
    }
}
