/* Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: called members only, no network. */
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

import adstandin.AdPlaceholder;

public class NativeAd {
    private final ATAdInfo info;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeAdView adView;

    NativeAd(ATAdInfo info) {
        this.info = info;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    /** Renders the ad (the stand-in's placeholder) into the ad view. */
    public void renderAdContainer(final ATNativeAdView view, View selfRenderView) {
        adView = view;
        view.removeAllViews();
        view.addView(AdPlaceholder.view(view.getContext(), new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onAdImpressed(view, info);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (dislikeListener != null) {
                    dislikeListener.onAdCloseButtonClick(view, info);
                }
            }
        }));
    }

    /** Binds the rendered view's clicks (prepareInfo: which views click; none here). */
    public void prepare(ATNativeAdView view, Object prepareInfo) {
    }

    public void destory() {
        if (adView != null) {
            adView.removeAllViews();
        }
    }
}
