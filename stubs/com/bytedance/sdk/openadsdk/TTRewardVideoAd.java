/* Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only, no network. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Declares a reward video's show call, mediation manager and play and reward event listener.
 */
public interface TTRewardVideoAd {
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    MediationBaseManager getMediationManager();

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        @Deprecated
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }
}
