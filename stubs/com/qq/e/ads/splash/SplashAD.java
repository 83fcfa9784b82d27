/* Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e), which no registry serves: called members only, no network. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import adstandin.AdPlaceholder;

public class SplashAD {
    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener, fetchDelay);
    }

    /** Loads; answers onADLoaded with an expiry half an hour ahead (on the elapsedRealtime clock). */
    public void fetchAdOnly() {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            }
        });
    }

    public void showAd(ViewGroup container) {
        container.addView(AdPlaceholder.splash(context, new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
                listener.onADExposure();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        }), new ViewGroup.LayoutParams(-1, -1));
    }

    public void setBidECPM(int price) {
    }
}
