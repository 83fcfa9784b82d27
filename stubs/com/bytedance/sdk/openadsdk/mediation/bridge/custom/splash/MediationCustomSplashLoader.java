/* Stand-in for the GroMore mediation part of the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk.mediation), which no registry serves: called members only, no network. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomSplashLoader extends MediationCustomLoader {
    public abstract void showAd(ViewGroup container);

    public void callSplashAdShow() {
    }

    public void callSplashAdClicked() {
    }

    public void callSplashAdDismiss() {
    }
}
