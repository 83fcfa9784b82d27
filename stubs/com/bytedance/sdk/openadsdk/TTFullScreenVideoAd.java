/* Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only, no network. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface TTFullScreenVideoAd {
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    MediationBaseManager getMediationManager();

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
