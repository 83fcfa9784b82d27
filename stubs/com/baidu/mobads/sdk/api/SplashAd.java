/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only, no network. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import adstandin.AdPlaceholder;

public class SplashAd {
    /** Read by the app as the field eCPMLevel (Kotlin sees no property of that name in getECPMLevel()). */
    public String eCPMLevel;
    private final Context context;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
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
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show(ViewGroup container) {
        container.addView(AdPlaceholder.splash(context, new Runnable() {
            @Override
            public void run() {
                listener.onAdPresent();
                listener.onAdExposed();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        }), new ViewGroup.LayoutParams(-1, -1));
    }

    public void destroy() {
    }
}
