/* Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only, no network. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.Collections;

import adstandin.AdPlaceholder;

/** The stand-in's ad loader: every load answers on the main thread with one placeholder ad. */
class StandInAdNative implements TTAdNative {
    /** The stand-in's own bid, in yuan, as the mediation layer reports it (the app counts it in cents, times 100). */
    static final String ECPM = "5";
    private final Context context;

    StandInAdNative(Context context) {
        this.context = context;
    }

    /**
     * Every ad reports the same fixed bid, "5", under the network name "pangle" and the slot's
     * code id, whatever the slot asks for.
     */
    private static MediationNativeManager manager(AdSlot slot) {
        return new MediationNativeManager(new MediationAdEcpmInfo("pangle", slot.getCodeId(), ECPM));
    }

    @Override
    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                listener.onNativeExpressAdLoad(Collections.<TTNativeExpressAd>singletonList(new ExpressAd(slot)));
            }
        });
    }

    @Override
    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                listener.onFeedAdLoad(Collections.<TTFeedAd>singletonList(new FeedAd(slot)));
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                FullScreenAd ad = new FullScreenAd(slot);
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    @Override
    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                RewardAd ad = new RewardAd(slot);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached(ad);
            }
        });
    }

    /**
     * timeoutMs is ignored, and like every load here this one always succeeds: no error callback
     * is ever called.
     */
    @Override
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeoutMs) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                SplashAd ad = new SplashAd(slot);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }
        });
    }

    private class ExpressAd implements TTNativeExpressAd {
        private final MediationNativeManager manager;
        private ExpressAdInteractionListener listener;
        private TTAdDislike.DislikeInteractionCallback dislike;
        private final View view = AdPlaceholder.view(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow(view, 1);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (dislike != null) {
                    // The dislike callback always receives option 0, reason "Close" and enforce
                    // false.
                    dislike.onSelected(0, "Close", false);
                }
            }
        });

        ExpressAd(AdSlot slot) {
            manager = manager(slot);
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void render() {
            AdPlaceholder.later(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // Render always succeeds and reports -1 and -2 as width and height, which
                        // are the Android MATCH_PARENT and WRAP_CONTENT values rather than a
                        // measured size.
                        listener.onRenderSuccess(view, -1, -2);
                    }
                }
            });
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            dislike = callback;
        }

        /**
         * destroy does nothing here, so the view keeps its listeners.
         */
        @Override
        public void destroy() {
        }

        @Override
        public MediationNativeManager getMediationManager() {
            return manager;
        }
    }

    /** An express feed ad (the mediation manager reports it as express and ready). */
    private class FeedAd implements TTFeedAd {
        private final MediationNativeManager manager;
        private MediationExpressRenderListener listener;
        private TTAdDislike.DislikeInteractionCallback dislike;
        private final View view = AdPlaceholder.view(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (dislike != null) {
                    dislike.onSelected(0, "Close", false);
                }
            }
        });

        FeedAd(AdSlot slot) {
            manager = manager(slot);
        }

        @Override
        public MediationNativeManager getMediationManager() {
            return manager;
        }

        @Override
        public View getAdView() {
            return view;
        }

        @Override
        public void destroy() {
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            dislike = callback;
        }

        @Override
        public void setExpressRenderListener(MediationExpressRenderListener listener) {
            this.listener = listener;
        }

        @Override
        public void render() {
            AdPlaceholder.later(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRenderSuccess(view, -1, -2, true);
                    }
                }
            });
        }
    }

    private static class FullScreenAd implements TTFullScreenVideoAd {
        private final MediationNativeManager manager;
        private FullScreenVideoAdInteractionListener listener;

        FullScreenAd(AdSlot slot) {
            manager = manager(slot);
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            AdPlaceholder.open(activity, new AdPlaceholder.Screen() {
                @Override
                public void shown() {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void dismissed() {
                    if (listener != null) {
                        listener.onVideoComplete();
                        listener.onAdClose();
                    }
                }
            });
        }

        @Override
        public MediationNativeManager getMediationManager() {
            return manager;
        }
    }

    private static class RewardAd implements TTRewardVideoAd {
        private final MediationNativeManager manager;
        private RewardAdInteractionListener listener;

        RewardAd(AdSlot slot) {
            manager = manager(slot);
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            AdPlaceholder.open(activity, new AdPlaceholder.Screen() {
                @Override
                public void shown() {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void dismissed() {
                    if (listener != null) {
                        listener.onVideoComplete();
                        // The reward always arrives as verified, with type 0 and an empty Bundle,
                        // whether or not the video was watched.
                        listener.onRewardArrived(true, 0, new Bundle());
                        listener.onAdClose();
                    }
                }
            });
        }

        @Override
        public MediationNativeManager getMediationManager() {
            return manager;
        }
    }

    private class SplashAd implements CSJSplashAd {
        private final MediationNativeManager manager;
        private SplashAdListener listener;
        private final View view = AdPlaceholder.splash(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSplashAdShow(SplashAd.this);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Every close reports close type 1.
                if (listener != null) {
                    listener.onSplashAdClose(SplashAd.this, 1);
                }
            }
        });

        SplashAd(AdSlot slot) {
            manager = manager(slot);
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public MediationNativeManager getMediationManager() {
            return manager;
        }
    }
}
