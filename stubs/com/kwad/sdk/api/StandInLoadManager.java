/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: called members only, no network. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import adstandin.AdPlaceholder;

/** The stand-in's loader: every load answers on the main thread with one placeholder ad. */
class StandInLoadManager implements KsLoadManager {
    private final Context context;

    StandInLoadManager(Context context) {
        this.context = context;
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                // Every load succeeds here with exactly one ad, and onError is never called,
                // unlike the real SDK, which reports a failed or empty request through it.
                List<KsRewardVideoAd> ads = Collections.<KsRewardVideoAd>singletonList(new StandInAd());
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                // The ad count is fixed at 1 here, where the real SDK reports how many ads the
                // request returned.
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new StandInAd());
            }
        });
    }

    @Override
    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(Collections.<KsInterstitialAd>singletonList(new StandInAd()));
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                List<KsFullScreenVideoAd> ads = Collections.<KsFullScreenVideoAd>singletonList(new StandInAd());
                listener.onFullScreenVideoResult(ads);
                listener.onFullScreenVideoAdLoad(ads);
            }
        });
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                listener.onFeedAdLoad(Collections.<KsFeedAd>singletonList(new StandInAd()));
            }
        });
    }

    /** One placeholder ad; each load hands it out as the kind asked for. */
    private class StandInAd implements KsRewardVideoAd, KsSplashScreenAd, KsInterstitialAd, KsFullScreenVideoAd, KsFeedAd {
        /** The stand-in's own bid. */
        private static final int ECPM = 1000;
        private RewardAdInteractionListener reward;
        private KsInterstitialAd.AdInteractionListener interstitial;
        private FullScreenVideoAdInteractionListener fullScreen;
        private KsFeedAd.AdInteractionListener feed;

        /**
         * Fixed at 1000 for every ad kind here, where the real SDK gives the loaded ad's own
         * price.
         */
        @Override
        public int getECPM() {
            return ECPM;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            reward = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
            AdPlaceholder.open(activity, new AdPlaceholder.Screen() {
                @Override
                public void shown() {
                    if (reward != null) {
                        reward.onVideoPlayStart();
                    }
                }

                @Override
                public void dismissed() {
                    // The reward is verified on every dismissal, however soon the screen closes,
                    // whereas the real SDK verifies only after enough of the video has played.
                    if (reward != null) {
                        reward.onVideoPlayEnd();
                        reward.onRewardVerify(new HashMap<String, Object>());
                        reward.onPageDismiss();
                    }
                }
            });
        }

        @Override
        public View getView(Context context, final SplashScreenAdInteractionListener listener) {
            return AdPlaceholder.splash(context, new Runnable() {
                @Override
                public void run() {
                    listener.onAdShowStart();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    listener.onSkippedAd();
                }
            });
        }

        @Override
        public void setAdInteractionListener(KsInterstitialAd.AdInteractionListener listener) {
            interstitial = listener;
        }

        @Override
        public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
            AdPlaceholder.open(activity, new AdPlaceholder.Screen() {
                @Override
                public void shown() {
                    if (interstitial != null) {
                        interstitial.onAdShow();
                        interstitial.onVideoPlayStart();
                    }
                }

                @Override
                public void dismissed() {
                    if (interstitial != null) {
                        interstitial.onVideoPlayEnd();
                        interstitial.onPageDismiss();
                        interstitial.onAdClosed();
                    }
                }
            });
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            fullScreen = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
            AdPlaceholder.open(activity, new AdPlaceholder.Screen() {
                @Override
                public void shown() {
                    if (fullScreen != null) {
                        fullScreen.onVideoPlayStart();
                    }
                }

                @Override
                public void dismissed() {
                    if (fullScreen != null) {
                        fullScreen.onVideoPlayEnd();
                        fullScreen.onPageDismiss();
                    }
                }
            });
        }

        @Override
        public void setAdInteractionListener(KsFeedAd.AdInteractionListener listener) {
            feed = listener;
        }

        @Override
        public View getFeedView(Context context) {
            return AdPlaceholder.view(context, new Runnable() {
                @Override
                public void run() {
                    if (feed != null) {
                        feed.onAdShow();
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (feed != null) {
                        feed.onDislikeClicked();
                    }
                }
            });
        }
    }
}
