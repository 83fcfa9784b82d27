/* Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e), which no registry serves: called members only, no network. */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import adstandin.AdPlaceholder;

public class RewardVideoAD {
    /** The stand-in's own bid. */
    private static final int ECPM = 1000;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener);
    }

    public void loadAD() {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD(Activity activity) {
        AdPlaceholder.open(activity, new AdPlaceholder.Screen() {
            @Override
            public void shown() {
                listener.onADShow();
                listener.onADExpose();
            }

            // Rewards every dismissal, even at once, whereas the real SDK rewards only after
            // enough of the video has played.
            @Override
            public void dismissed() {
                listener.onVideoComplete();
                listener.onReward(new HashMap<String, Object>());
                listener.onADClose();
            }
        });
    }

    public int getECPM() {
        return ECPM;
    }

    public void setBidECPM(int price) {
    }
}
