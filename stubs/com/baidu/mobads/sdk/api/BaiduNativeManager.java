/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only, no network. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

import adstandin.AdPlaceholder;

public class BaiduNativeManager {
    private final Context context;

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message, ExpressResponse response);

        void onNoAd(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
    }

    /**
     * Every request answers with exactly one ad after a main-thread post. onNativeFail and onNoAd
     * never fire here, though the real SDK uses them when a load fails or has no fill.
     */
    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                listener.onNativeLoad(Collections.<ExpressResponse>singletonList(new Response()));
            }
        });
    }

    /** A template ad: render() answers onAdRenderSuccess, its view reports exposure when shown. */
    private class Response implements ExpressResponse {
        private ExpressInteractionListener listener;
        private final View view = AdPlaceholder.view(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdExposed();
                }
            }
        }, null);

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public String getECPMLevel() {
            // Every ad gets the same fixed level, whereas the real SDK reports the level of the ad
            // it received.
            return StandIn.ECPM_LEVEL;
        }

        @Override
        public void setInteractionListener(ExpressInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void render() {
            AdPlaceholder.later(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdRenderSuccess(view, -1, -2);
                    }
                }
            });
        }
    }
}
