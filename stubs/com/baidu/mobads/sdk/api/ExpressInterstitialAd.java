/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only, no network. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adstandin.AdPlaceholder;

public class ExpressInterstitialAd {
    /** Read by the app as the field eCPMLevel (Kotlin sees no property of that name in getECPMLevel()). */
    public String eCPMLevel;
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public String getECPMLevel() {
        return eCPMLevel;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                eCPMLevel = StandIn.ECPM_LEVEL;
                if (listener != null) {
                    listener.onADLoaded();
                    listener.onAdCacheSuccess();
                }
            }
        });
    }

    public void show(Activity activity) {
        AdPlaceholder.open(activity, new AdPlaceholder.Screen() {
            @Override
            public void shown() {
                if (listener != null) {
                    listener.onADExposed();
                }
            }

            @Override
            public void dismissed() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }
}
