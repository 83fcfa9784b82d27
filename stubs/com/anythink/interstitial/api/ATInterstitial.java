/* Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: called members only, no network. */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.StandInPlacement;

import adstandin.AdPlaceholder;

public class ATInterstitial extends StandInPlacement {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Every load succeeds after a main-thread post. onInterstitialAdLoadFail is never called here,
     * whereas the real SDK reports failed loads through it.
     */
    public void load() {
        fill(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdLoaded();
                }
            }
        });
    }

    public void show(Activity activity) {
        AdPlaceholder.open(activity, new AdPlaceholder.Screen() {
            @Override
            public void shown() {
                if (listener != null) {
                    listener.onInterstitialAdShow(loaded());
                }
            }

            @Override
            public void dismissed() {
                if (listener != null) {
                    listener.onInterstitialAdClose(loaded());
                }
            }
        });
    }
}
