/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only, no network. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adstandin.AdPlaceholder;

public class FullScreenVideoAd {
    private String ecpmLevel;
    private final Context context;
    private final FullScreenVideoAdListener listener;

    public interface FullScreenVideoAdListener {
        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdShow();

        void onAdSkip(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }

    /**
     * adPlaceId is ignored here, and load() always succeeds, so onAdFailed is never called.
     */
    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void load() {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                ecpmLevel = StandIn.ECPM_LEVEL;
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
                listener.onAdClose(1f);
            }
        });
    }
}
