/* Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: called members only, no network. */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.StandInPlacement;

import java.util.Map;

import adstandin.AdPlaceholder;

public class ATRewardVideoAd extends StandInPlacement {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void load() {
        fill(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public void show(Activity activity) {
        AdPlaceholder.open(activity, new AdPlaceholder.Screen() {
            @Override
            public void shown() {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayStart(loaded());
                }
            }

            @Override
            public void dismissed() {
                // Any dismissal grants the reward, even one right after the ad opens. The real SDK
                // calls onReward only when the ad's reward condition is met.
                if (listener != null) {
                    listener.onRewardedVideoAdPlayEnd(loaded());
                    listener.onReward(loaded());
                    listener.onRewardedVideoAdClosed(loaded());
                }
            }
        });
    }
}
