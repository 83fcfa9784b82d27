/* Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: called members only, no network. */
package com.anythink.splashad.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandInPlacement;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import adstandin.AdPlaceholder;

public class ATSplashAd extends StandInPlacement {
    private final ATSplashAdListener listener;
    private boolean shown;

    public ATSplashAd(android.content.Context context, String placementId, ATSplashAdListener listener, int timeout,
                      String defaultAdSourceConfig) {
        super(placementId);
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    /**
     * This always answers onAdLoaded(false) and ignores the constructor's timeout. So
     * onAdLoadTimeout and onNoAdError never fire here, unlike in the real SDK.
     */
    public void loadAd() {
        fill(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(false);
            }
        });
    }

    /** The loaded ads not shown yet. */
    public List<ATAdInfo> checkValidAdCaches() {
        return loaded() == null || shown ? Collections.<ATAdInfo>emptyList() : Collections.singletonList(loaded());
    }

    public void show(Activity activity, ViewGroup container) {
        shown = true;
        container.addView(AdPlaceholder.splash(activity, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(loaded());
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss(loaded(), new ATSplashAdExtraInfo());
            }
        }), new ViewGroup.LayoutParams(-1, -1));
    }
}
