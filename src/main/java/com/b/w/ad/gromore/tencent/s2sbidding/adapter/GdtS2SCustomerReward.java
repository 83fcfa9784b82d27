/*
 * Serves Tencent GDT rewarded video ads to the mediation SDK through server-to-server bidding.
 * load requests a bid on a background thread and reports its price. receiveBidResult sends the win
 * or loss notice, and on a win loadRewardVideo creates the RewardVideoAD with the bid token.
 * showAd either shows the loaded ad on the UI thread or stores the activity so that onADLoad shows
 * it. The bid, bidId, adLoaded and activity fields are written and read from background, UI and
 * SDK callback threads, and the expected call order is load, then receiveBidResult, then showAd.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import adplatform.config.TagBuilder;

import app.util2.StringDecoder;

import app.log.Logger;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerReward extends MediationCustomRewardVideoLoader {
    public static final String logTag = TagBuilder.build("", "", new StringBuilder(), "");

    public Context context;
    public Activity activity;
    /**
     * Holds the bid response's token, not its bidId; loadRewardVideo passes it to RewardVideoAD.
     */
    public String bidId;
    public String adnSlotId;
    /**
     * The first bid of the first seat; while it is non-null, isReadyCondition reports ready and
     * showAd can defer.
     */
    public Bid bid;
    public IMediationAdSlot mediationAdSlot;
    /**
     * Set true in onADLoad and false in onError; showAd shows directly only when it is true.
     */
    public boolean adLoaded;
    /**
     * Volatile because a background task assigns it in loadRewardVideo while the UI thread reads
     * it in showAd.
     */
    public volatile RewardVideoAD rewardVideoAD;

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        Logger.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + this);

        this.context = context;
        // The same slot id is used both for the bid request and for creating the RewardVideoAD
        // after a win.
        adnSlotId = serviceConfig.getADNNetworkSlotId();
        // Kept only so loadRewardVideo can read the mute setting later.
        mediationAdSlot = adSlot.getMediationAdSlot();

        // The network round trip runs off the calling thread, so load returns at once and the
        // outcome arrives through callLoadSuccess or callLoadFail.
        S2SThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                BidRequest request = GDTS2SRequest.INSTANCE.buildBidRequest(context, adnSlotId);
                BidResponse response = GDTS2SRequest.INSTANCE.sendBidRequest(request);

                // Only the first seat bid is considered
                if (response != null && response.bidId != null && !response.seatBids.isEmpty()
                        && !response.seatBids.get(0).bids.isEmpty()) {
                    // The presence check above tests response.bidId, but the token is what is
                    // stored.
                    bidId = response.token;
                    bid = response.seatBids.get(0).bids.get(0);

                    float price = bid.price;
                    // A negative price is clamped, so a bid of -1.5 is reported as 0.
                    if (price < 0) {
                        price = 0;
                    }
                    // Only the price goes to the mediation auction here; no video is loaded until
                    // receiveBidResult reports a win.
                    callLoadSuccess(price);

                    Logger.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + price
                            + StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                } else {
                    Logger.tag(StringDecoder.decode("", "")).e(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                    // 40000 is the same code onError uses when the SDK gives no AdError.
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }
        });
    }

    @Override
    public void showAd(final Activity activity) {
        Logger.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + this);

        // Runs on the UI thread because showAD needs the activity.
        S2SThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardVideoAD != null && adLoaded) {
                    Logger.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                    // Report the ad's own eCPM as the bid price before showing
                    rewardVideoAD.setBidECPM(rewardVideoAD.getECPM());
                    rewardVideoAD.showAD(activity);
                } else if (bid != null) {
                    Logger.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                    // Remembered so the ad is shown as soon as it finishes loading
                    GdtS2SCustomerReward.this.activity = activity;
                }
            }
        });
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The check runs through S2SThreadUtils and the wait is capped at 500 ms. A timeout, an
        // exception or a null result all yield AD_IS_NOT_READY. Ready means only that a bid
        // exists, not that the video has loaded.
        Future<MediationConstant.AdIsReadyStatus> future = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (bid != null) {
                    Logger.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    Logger.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                }

                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });

        try {
            // After 500 ms, get throws a TimeoutException, which the catch below turns into not
            // ready.
            MediationConstant.AdIsReadyStatus status = future.get(500L, TimeUnit.MILLISECONDS);

            if (status != null) {
                Logger.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + status
                        + StringDecoder.decode("", "") + this);
                return status;
            }
            Logger.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + this);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + this);
        }

        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extra) {
        if (win) {
            Logger.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + bid.price
                    + StringDecoder.decode("", "") + winPrice
                    + StringDecoder.decode("", "") + this);
            // The win notice is sent first, with status 1 and the bid price, and the video load
            // starts on the same background task, so loading begins only after the notice call
            // returns.
            S2SThreadUtils.runAsync(new Runnable() {
                @Override
                public void run() {
                    GDTS2SRequest.INSTANCE.sendBidCallback(new BidCallbackData(bid.winNoticeUrl,
                            1, bid.price, null, null, null));
                    loadRewardVideo(context);
                }
            });
        } else {
            Logger.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + bid.price
                    + StringDecoder.decode("", "") + winPrice
                    + StringDecoder.decode("", "") + this);
            // A loss sends the loss notice URL with status 2 and loads nothing.
            S2SThreadUtils.runAsync(new Runnable() {
                @Override
                public void run() {
                    GDTS2SRequest.INSTANCE.sendBidCallback(new BidCallbackData(bid.lossNoticeUrl,
                            2, bid.price, 2, 1, null));
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the ad means a later showAd takes the deferred branch if a bid is still held.
        rewardVideoAD = null;
    }

    /**
     * Builds a listener that forwards each GDT event to the matching mediation callback, then
     * creates and loads the ad using the stored slot id and bid token.
     */
    public final void loadRewardVideo(final Context context) {
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADShow() {
                callRewardVideoAdShow();
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> data) {
                final Map<String, Object> customData = data;
                // The reward is always reported as verified, with amount 0 and a null name. GDT's
                // own reward data is passed through as the custom data.
                callRewardVideoRewardVerify(new MediationRewardItem() {
                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return customData;
                    }

                    @Override
                    public float getAmount() {
                        return 0;
                    }

                    @Override
                    public String getRewardName() {
                        return null;
                    }
                });
            }

            @Override
            public void onADClick() {
                callRewardVideoAdClick();
            }

            @Override
            public void onVideoComplete() {
                callRewardVideoComplete();
            }

            @Override
            public void onVideoCached(){
                callAdVideoCache();
            }

            @Override
            public void onADClose() {
                callRewardVideoAdClosed();
            }

            @Override
            public void onError(AdError adError) {
                // Clearing the flag stops showAd from calling showAD on an ad that failed.
                adLoaded = false;

                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(40000, StringDecoder.decode("", ""));
                }
            }

            @Override
            public void onADLoad() {
                Logger.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);

                // Lets any later showAd call show immediately instead of deferring.
                adLoaded = true;

                // showAd was already called while loading: show now
                if (activity != null) {
                    Logger.tag(StringDecoder.decode("", "")).d(StringDecoder.decode("", "") + GdtS2SCustomerReward.this);
                    // Sets the ad's own eCPM as the bid price before showing, as showAd does.
                    rewardVideoAD.setBidECPM(rewardVideoAD.getECPM());
                    rewardVideoAD.showAD(activity);
                }
            }
        };

        // A null slot counts as not muted, and the inverted flag is what goes to the constructor.
        boolean muted = mediationAdSlot != null && mediationAdSlot.isMuted();
        rewardVideoAD = new RewardVideoAD(context, adnSlotId, listener, !muted, bidId );
        // Loading is asynchronous, and its result arrives in onADLoad or onError.
        rewardVideoAD.loadAD();
    }

}
