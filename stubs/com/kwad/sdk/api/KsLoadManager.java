/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: called members only, no network. */
package com.kwad.sdk.api;

import java.util.List;

/**
 * Each load takes a KsScene and reports through its listener's onError or a load callback; reward
 * and full-screen listeners also declare a result callback.
 */
public interface KsLoadManager {
    void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener);

    void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener);

    void loadInterstitialAd(KsScene scene, InterstitialAdListener listener);

    void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener);

    void loadConfigFeedAd(KsScene scene, FeedAdListener listener);

    interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);
    }

    interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);
    }

    interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }
}
