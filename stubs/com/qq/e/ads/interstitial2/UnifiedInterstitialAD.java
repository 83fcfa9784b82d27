/* Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e), which no registry serves: called members only, no network. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;

import java.util.Map;

import adstandin.AdPlaceholder;

public class UnifiedInterstitialAD {
    /** The stand-in's own bid. */
    private static final int ECPM = 1000;
    private final UnifiedInterstitialADListener listener;
    private int screen;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> extra, String token) {
        this(activity, posId, listener);
    }

    /**
     * The listener is dropped here, so none of its video callbacks ever fires, unlike the real
     * SDK.
     */
    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                listener.onADReceive();
                listener.onRenderSuccess();
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        screen = AdPlaceholder.open(activity, new AdPlaceholder.Screen() {
            @Override
            public void shown() {
                listener.onADOpened();
                listener.onADExposure();
            }

            @Override
            public void dismissed() {
                listener.onADClosed();
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public void close() {
        AdPlaceholder.close(screen);
    }

    public void destroy() {
    }

    /**
     * Fixed at 1000 for every ad here, unlike the real SDK's own price.
     */
    public int getECPM() {
        return ECPM;
    }

    public void setBidECPM(int price) {
    }
}
