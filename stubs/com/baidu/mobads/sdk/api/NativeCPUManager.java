/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only, no network. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adstandin.AdPlaceholder;

/** The content (CPU) feed: each page answers with a few plain items. */
public class NativeCPUManager {
    private static final int PAGE_SIZE = 5;
    private final CPUAdListener listener;

    public interface DataPostBackListener {
    }

    public interface CPUAdListener {
        void onAdError(String message, int code);

        void onAdLoaded(List<IBasicCPUData> items);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener listener);

        void onExitLp();

        void onDisLikeAdClick(int position, String reason);
    }

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
    }

    /**
     * Page, channel and showAd are ignored, as are the request and timeout setters: each call
     * answers with five empty items and never an error.
     */
    public void loadAd(int page, int channelId, boolean showAd) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                List<IBasicCPUData> items = new ArrayList<>();
                for (int i = 0; i < PAGE_SIZE; i++) {
                    items.add(new IBasicCPUData() {
                    });
                }
                listener.onAdLoaded(items);
            }
        });
    }
}
