/*
 * Adapts an interstitial ad network to the mediation SDK's custom-loader contract using
 * server-side bidding. load sends a bid request off the main thread, keeps the first returned bid
 * and its token, and reports the bid price as a load success. The mediation layer then calls
 * receiveBidResult, which sends a win or loss notice and, only on a win, creates and loads the
 * UnifiedInterstitialAD with that token. showAd shows the ad at once if it has loaded, or stores
 * the Activity so the onADReceive callback can show it later. Fields such as bid, unifiedAd,
 * adLoaded and showActivity are shared between background tasks, the UI thread and the ad
 * callbacks.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import util.MessageAdapter;

import app.log.Logger;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerInterstitial extends MediationCustomInterstitialLoader {
    /**
     * Created only in loadAd after a won bid, so it is null until then; onDestroy's background
     * task destroys it and sets it back to null.
     */
    private UnifiedInterstitialAD unifiedAd;
    /**
     * Set true in onADReceive and false in onNoAD; showAd shows directly only when this and
     * unifiedAd are both set.
     */
    private boolean adLoaded;
    /**
     * Slot id read from the service config in load and reused when loadAd builds the ad object.
     */
    private String posId;
    /**
     * Token from the bid response, passed as the last constructor argument when loadAd builds the
     * ad object.
     */
    private String bidId;
    /**
     * First bid of the first seat bid. Non-null means load succeeded, which isReadyCondition and
     * showAd test, and receiveBidResult reads its price and notice URLs.
     */
    private Bid bid;
    /**
     * Activity captured from the load context; loadAd builds the ad with it after a win.
     */
    private Activity activity;
    public static final String TAG = "GdtS2SCustomerInterstitial";
    /**
     * Activity passed to showAd before loading finished; onADReceive shows the ad on it when it is
     * set.
     */
    private Activity showActivity;

    /**
     * True when the base class reports bidding type 1; isServerBidding below tests for 2.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The bid check runs on the S2S worker, and the caller waits at most 500 ms for its
        // answer.
        Future<MediationConstant.AdIsReadyStatus> future = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (bid != null) {
                    Logger.tag(MessageAdapter.decode("", "")).debug(MessageAdapter.decode("", "") + GdtS2SCustomerInterstitial.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }

                Logger.tag(MessageAdapter.decode("", "")).debug(MessageAdapter.decode("", "") + GdtS2SCustomerInterstitial.this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            // A timeout, interruption or task failure throws here and lands in the catch, which
            // reports not ready, as a null result also does.
            MediationConstant.AdIsReadyStatus adIsReadyStatus = future.get(500, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) {
                Logger.tag(MessageAdapter.decode("", "")).debug(MessageAdapter.decode("", "") +
                        adIsReadyStatus + MessageAdapter.decode("", "") + this);
                return adIsReadyStatus;
            }
            Logger.tag(MessageAdapter.decode("", "")).debug(MessageAdapter.decode("", "") + this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.tag(MessageAdapter.decode("", "")).debug(MessageAdapter.decode("", "") + this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    /**
     * Returns at once. The bid request and its outcome run on a background task, and each branch
     * ends in callLoadSuccess or callLoadFail.
     */
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        Logger.tag(MessageAdapter.decode("", "")).debug(MessageAdapter.decode("", "") + this);
        S2SThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                // A context that is not an Activity fails the load with code 40000, because loadAd
                // later needs an Activity to build the ad.
                if (context instanceof Activity) {
                    activity =
                            (Activity) context;
                    //获取 GDT 广告位置号
                    posId = serviceConfig.getADNNetworkSlotId();
                    // Builds the request from the context and slot id and sends it synchronously
                    // on this background thread.
                    GDTS2SRequest request = GDTS2SRequest.INSTANCE;
                    BidResponse response = request.sendBidRequest(request.buildBidRequest(context, posId));
                    //如果广告请求后返回的 竞价信息为空，则返回 error 未请求到广告的异常
                    if (response != null
                            && response.bidId != null) {
                        // A response with a bid id but no seat bids, or an empty first seat,
                        // counts as no fill. A missing response or bid id takes the outer else,
                        // with the same code 40000.
                        if (response.seatBids.isEmpty() || response.seatBids.get(0).bids.isEmpty()) {
                            callLoadFail(
                                    40000,
                                    MessageAdapter.decode("", "")
                            );
                            Logger.tag(MessageAdapter.decode("", "")).error(MessageAdapter.decode("", "") + GdtS2SCustomerInterstitial.this);
                        } else {
                            //解析服务端返回的信息
                            bidId = response.token;
                            bid = response.seatBids.get(0).bids.get(0);
                            //请求成功,调用bidding
                            float price = bid.price < 0 ? 0f : bid.price;
                            // Negative prices are reported as 0: for example, -3.5 becomes 0f
                            // while 12.0 passes through unchanged.
                            callLoadSuccess(price);
                            Logger.tag(MessageAdapter.decode("", "")).debug(MessageAdapter.decode("", "") + price + MessageAdapter.decode("", "") + GdtS2SCustomerInterstitial.this);
                        }
                    } else {
                        callLoadFail(
                                40000,
                                MessageAdapter.decode("", "")
                        );
                        Logger.tag(MessageAdapter.decode("", "")).error(MessageAdapter.decode("", "") + GdtS2SCustomerInterstitial.this);
                    }
                } else {
                    Logger.tag(MessageAdapter.decode("", "")).error(MessageAdapter.decode("", "") + GdtS2SCustomerInterstitial.this);
                    callLoadFail(
                            40000,
                            MessageAdapter.decode("", "")
                    );
                }
            }
        });
    }


    /**
     * Calls the base first, then destroys and clears the ad object on a background task.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        S2SThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                if (unifiedAd != null) {
                    unifiedAd.destroy();
                    unifiedAd = null;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds a listener that forwards network callbacks to the base class's interstitial
     * callbacks, then creates and loads the ad with the stored slot id and bid token. Called only
     * from the win branch of receiveBidResult.
     */
    private void loadAd(Activity activity) {
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                //加载成功之后才可以调用 show 进行广告的展示
                Logger.tag(MessageAdapter.decode("", "")).debug(MessageAdapter.decode("", "") + GdtS2SCustomerInterstitial.this);
                // Marks the ad loaded, then shows it at once if showAd already ran before loading
                // finished, setting the bid eCPM from the ad's own eCPM first.
                adLoaded = true;
                if (showActivity != null) {
                    Logger.tag(MessageAdapter.decode("", "")).debug(MessageAdapter.decode("", "") + GdtS2SCustomerInterstitial.this);
                    //设置竞价 ECPM
                    unifiedAd.setBidECPM(unifiedAd.getECPM());
                    unifiedAd.show(showActivity);
                }
            }


            @Override
            public void onNoAD(AdError adError) {
                // A load failure after a won bid still goes to callLoadFail. It uses the network's
                // code and message when an error object is given, otherwise 40000.
                adLoaded =
                        false;
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(40000,
                            MessageAdapter.decode("", ""));
                }
            }

            @Override
            public void onADOpened() {
                callInterstitialAdOpened();
            }

            @Override
            public void onADExposure() {
                // Exposure, not opening, is the event that reports the show to the mediation
                // layer.
                callInterstitialShow();
            }

            @Override
            public void onADClicked() {
                callInterstitialAdClick();
            }

            @Override
            public void onADLeftApplication() {
                callInterstitialAdLeftApplication();
            }

            @Override
            public void onADClosed() {
                callInterstitialClosed();
            }

            // Render and video-cache events are not forwarded.
            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onVideoCached() {
            }

        };
        // 1. 实例化插屏广告对象
        unifiedAd = new UnifiedInterstitialAD(activity, posId, interstitialADListener, null, bidId);
        // 2. 发起广告请求
        unifiedAd.loadAD();
    }

    /**
     * Runs on the UI thread. If the ad is loaded it sets the bid eCPM and shows; if only the bid
     * exists it remembers the Activity for onADReceive. With neither, the call does nothing.
     */
    @Override
    public void showAd(final Activity activity) {
        //展示广告；未加载完成时记下 Activity，待加载成功后展示
        S2SThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (unifiedAd != null && adLoaded) {
                    Logger.tag(MessageAdapter.decode("", "")).debug(MessageAdapter.decode("", "") + GdtS2SCustomerInterstitial.this);
                    //设置竞价 ECPM
                    unifiedAd.setBidECPM(unifiedAd.getECPM());
                    unifiedAd.show(activity);
                } else if (bid != null) {
                    showActivity = activity;
                    Logger.tag(MessageAdapter.decode("", "")).debug(MessageAdapter.decode("", "") + GdtS2SCustomerInterstitial.this);
                }
            }
        });
    }


    /**
     * Both branches read bid, so this expects load to have succeeded. A win sends the win notice
     * with status 1 and the bid price, then starts loadAd. A loss sends the loss notice with
     * status 2 and the fixed values 2 and 1, and loads nothing.
     */
    @Override
    public void receiveBidResult(final boolean win, final double winPrice, final int loseReason,
                                 final Map<String, Object> extra) {
        /*
          win 为 true 表示竞价胜利，winPrice 为胜出价格，loseReason 为竞价失败的原因。
          上报结果后，只有竞价胜利才加载广告。
        */
        if (win) {
            //竞价胜利
            Logger.tag(MessageAdapter.decode("", "")).debug(MessageAdapter.decode("", "") + bid.price
                    + MessageAdapter.decode("", "") + winPrice
                    + MessageAdapter.decode("", "") + this);
            S2SThreadUtils.runAsync(new Runnable() {
                @Override
                public void run() {
                    //竞胜上报
                    BidCallbackData winCallbackData = new BidCallbackData(
                            bid.winNoticeUrl,
                            1,
                            bid.price,
                            null, null, null);
                    // The notice is sent before loadAd on the same background task, so the ad
                    // request starts only after sendBidCallback returns.
                    GDTS2SRequest.INSTANCE.sendBidCallback(winCallbackData);
                    loadAd(activity);
                }
            });
        } else {
            Logger.tag(MessageAdapter.decode("", "")).debug(MessageAdapter.decode("", "") + bid.price
                    + MessageAdapter.decode("", "") + winPrice
                    + MessageAdapter.decode("", "") + this);
            S2SThreadUtils.runAsync(new Runnable() {
                @Override
                public void run() {
                    //竞败上报
                    BidCallbackData lossCallbackData = new BidCallbackData(
                            bid.lossNoticeUrl,
                            2,
                            bid.price,
                            2,
                            1,
                            null);
                    GDTS2SRequest.INSTANCE.sendBidCallback(lossCallbackData);
                }
            });
        }
    }

}
