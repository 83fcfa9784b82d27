/* Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only, no network. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public interface TTFeedAd extends TTNativeAd {
    MediationNativeManager getMediationManager();

    View getAdView();

    void destroy();

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setExpressRenderListener(MediationExpressRenderListener listener);

    void render();
}
