/* Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: called members only, no network. */
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.StandInPlacement;

import adstandin.AdPlaceholder;

public class ATBannerView extends FrameLayout {
    private StandInPlacement placement = new StandInPlacement(null);
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        placement = new StandInPlacement(placementId);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return placement.checkAdStatus();
    }

    /**
     * Every load fills, after a post to the main thread, with a placeholder view and then reports
     * onBannerLoaded. onBannerFailed is never called here, while the real SDK calls it when a load
     * fails.
     */
    public void loadAd() {
        placement.fill(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                addView(AdPlaceholder.view(getContext(), new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBannerShow(placement.loaded());
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBannerClose(placement.loaded());
                        }
                    }
                }));
                if (listener != null) {
                    listener.onBannerLoaded();
                }
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
