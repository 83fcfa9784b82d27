/* Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e), which no registry serves: called members only, no network. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import adstandin.AdPlaceholder;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        // Never fails here, so onNoAD is never called, while the real SDK reports failed loads
        // through it.
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                addView(AdPlaceholder.view(getContext(), new Runnable() {
                    @Override
                    public void run() {
                        listener.onADExposure();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClosed();
                    }
                }));
                listener.onADReceive();
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
