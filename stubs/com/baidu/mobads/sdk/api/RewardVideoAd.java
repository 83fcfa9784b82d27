/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only, no network. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstandin.AdPlaceholder;

public class RewardVideoAd {
    /** Read by the app as the field eCPMLevel (Kotlin sees no property of that name in getECPMLevel()). */
    public String eCPMLevel;
    private final Context context;
    private final RewardVideoAdListener listener;

    public interface RewardVideoAdListener {
        void playCompletion();

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playScale);

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onRewardVerify(boolean rewardVerify);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public String getECPMLevel() {
        return eCPMLevel;
    }

    public void load() {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                eCPMLevel = StandIn.ECPM_LEVEL;
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    /** Opens the full-screen placeholder from the context the ad was made with. */
    public void show() {
        AdPlaceholder.open(context, new AdPlaceholder.Screen() {
            @Override
            public void shown() {
                listener.onAdShow();
            }

            @Override
            public void dismissed() {
                listener.playCompletion();
                listener.onRewardVerify(true);
                listener.onAdClose(1f);
            }
        });
    }
}
