/*
 * Wraps a server-to-server bid for a splash ad as a custom loader for the mediation SDK, so the ad
 * network's splash SDK only loads after the bid wins. load() sends the bid request on a worker
 * thread and reports the first bid's price. receiveBidResult() then sends a win or loss notice,
 * and on a win calls fetchSplashAd() to load the creative. showAd() either shows a loaded ad or
 * saves the container, so that onADLoaded can show the ad into it later. The instance fields are
 * the state these steps share across threads.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import util.MessageAdapter;

import app.log.Logger;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerSplash extends MediationCustomSplashLoader {

    /**
     * Tag string kept for this loader; no method in this class reads it.
     */
    public static final String TAG = MessageAdapter.getString("",
            "");

    public Context context;
    /**
     * Passed to the bid request and then replaced by the token from the bid response, which later
     * goes into the SplashAD constructor.
     */
    public String requestId;
    /**
     * Set only by showAd when it is called before the ad has loaded, so onADLoaded knows where to
     * show the ad.
     */
    public ViewGroup container;
    /**
     * First bid of the first seat in the last non-empty bid response; its price and notice URLs
     * are used by every later step.
     */
    public Bid bid;
    public String slotId;
    /**
     * True only after onADLoaded finds enough time left before expiry; it is reset to false on any
     * load failure.
     */
    public boolean adReady;
    public volatile SplashAD splashAd;


    /**
     * Called only after a win; builds a SplashAD whose listener turns SDK events into the
     * mediation SDK's splash callbacks.
     */
    public final void fetchSplashAd(Context context) {

        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                callSplashAdDismiss();
            }

            @Override
            public void onNoAD(AdError adError) {
                adReady = false;
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    // With no error object from the SDK, the failure is still reported, using the
                    // fixed code 40000.
                    callLoadFail(40000, MessageAdapter.getString("", ""));
                }
            }

            @Override
            public void onADPresent() {


            }

            @Override
            public void onADClicked() {
                callSplashAdClicked();
            }

            @Override
            public void onADTick(long millisUntilFinished) {


            }

            @Override
            public void onADExposure() {
                callSplashAdShow();
            }

            @Override
            public void onADLoaded(long expireTimestamp) {

                // Compared on the elapsedRealtime clock; for example, an expiry of 50000 with the
                // clock at 48500 gives 1500 ms, which passes the 1000 ms check below.
                long timeLeft = expireTimestamp - SystemClock.elapsedRealtime();
                Logger.getLogger(MessageAdapter.getString("", "")).d(MessageAdapter.getString("", "") + expireTimestamp + MessageAdapter.getString("", "") + timeLeft + MessageAdapter.getString("", "") + GdtS2SCustomerSplash.this);
                if (timeLeft > 1000) {
                    adReady = true;
                    // showAd already ran before the load finished and left its container, so the
                    // ad is shown at once rather than waiting for another showAd.
                    if (container != null) {
                        Logger.getLogger(MessageAdapter.getString("", "")).d(MessageAdapter.getString("", "") + expireTimestamp + MessageAdapter.getString("", "") + timeLeft + MessageAdapter.getString("", "") + GdtS2SCustomerSplash.this);
                        container.removeAllViews();
                        // The float price is cut to an int, so a price of 12.9 is passed as 12.
                        splashAd.setBidECPM((int) bid.price);
                        splashAd.showAd(container);
                    }
                } else {
                    adReady = false;
                    // An ad that expires within one second is reported as a load failure instead
                    // of being kept.
                    callLoadFail(40000, MessageAdapter.getString("", ""));
                }


            }
        };

        // The bid token goes into requestId so the SDK fetches the creative that won, with 3000 as
        // its timeout argument.
        splashAd = new SplashAD(context, slotId, splashADListener, 3000, requestId);

        // Fetches without showing; showing happens in onADLoaded or showAd once a container
        // exists.
        splashAd.fetchAdOnly();

    }


    @Override
    public void load(Context context, AdSlot bridgeAdSlot, MediationCustomServiceConfig gMCustomServiceConfig) {

        Logger.getLogger(MessageAdapter.getString("", "")).d(MessageAdapter.getString("", "") + this);

        this.context = context;
        slotId = gMCustomServiceConfig.getADNNetworkSlotId();


        // The bid request runs on a worker thread, and success or failure is reported from that
        // thread.
        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GDTS2SRequest gdtS2SRequest = GDTS2SRequest.INSTANCE;

                BidRequest bidRequest = gdtS2SRequest.buildBidRequest(context, requestId);

                BidResponse bidResponse = gdtS2SRequest.sendBidRequest(bidRequest);

                // A missing response, missing bid id, or an empty seat or bid list all count as no
                // fill with code 40000.
                if (bidResponse == null || bidResponse.bidId == null || bidResponse.seatBids.isEmpty() || bidResponse.seatBids.get(0).bids.isEmpty()) {
                    callLoadFail(40000, MessageAdapter.getString("", ""));
                    Logger.getLogger(MessageAdapter.getString("", "")).w(MessageAdapter.getString("", "") + GdtS2SCustomerSplash.this);

                } else {
                    requestId = bidResponse.token;
                    bid = bidResponse.seatBids.get(0).bids.get(0);
                    float price = bid.price;
                    // A negative price is clamped to 0 before it is reported, so -3 is reported as
                    // 0. The bid keeps its raw price for the notices and the eCPM.
                    if (price < 0) {
                        price = 0;
                    }

                    callLoadSuccess(price);
                    Logger.getLogger(MessageAdapter.getString("", "")).d(MessageAdapter.getString("", "") + price + MessageAdapter.getString("", "") + GdtS2SCustomerSplash.this);

                }

            }
        });


    }

    @Override
    public void receiveBidResult(boolean isWin, double winPrice, int loseReason, @Nullable Map<String, Object> extraInfo) {


        // This assumes load succeeded, because both branches read bid.
        if (isWin) {

            Logger.getLogger(MessageAdapter.getString("", "")).d(MessageAdapter.getString("", "") + bid.price + MessageAdapter.getString("", "") + winPrice + MessageAdapter.getString("", "") + this);

            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    GDTS2SRequest gdtS2SRequest = GDTS2SRequest.INSTANCE;
                    // The win notice (type 1) is sent before the fetch on the same worker thread,
                    // so the creative is requested only after the server has been told.
                    gdtS2SRequest.sendBidCallback(new BidCallbackData(bid.winNoticeUrl,
                            1, bid.price, null, null, null));
                    fetchSplashAd(context);
                }
            });


        } else {
            Logger.getLogger(MessageAdapter.getString("", "")).d(MessageAdapter.getString("", "") + bid.price + MessageAdapter.getString("", "") + winPrice + MessageAdapter.getString("", "") + this);
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    GDTS2SRequest gdtS2SRequest = GDTS2SRequest.INSTANCE;
                    // Loss notice, type 2, with the extra values 2 and 1. No creative is fetched.
                    gdtS2SRequest.sendBidCallback(new BidCallbackData(bid.lossNoticeUrl,
                            2, bid.price, 2, 1, null));
                }
            });


        }


    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {

        // Readiness depends only on whether a bid was stored, not on adReady.
        Callable<MediationConstant.AdIsReadyStatus> task = new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (bid != null) {

                    Logger.getLogger(MessageAdapter.getString("", "")).d(MessageAdapter.getString("", "") + GdtS2SCustomerSplash.this);

                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {

                    Logger.getLogger(MessageAdapter.getString("", "")).d(MessageAdapter.getString("", "") + GdtS2SCustomerSplash.this);

                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        };

        Future<MediationConstant.AdIsReadyStatus> future = S2SThreadUtils.submit(task);
        MediationConstant.AdIsReadyStatus result = null;
        try {
            // Waits at most 500 ms for the worker thread. A timeout, an interrupt or an exception
            // from the task falls into the catch block and returns not ready.
            result = future.get(500, TimeUnit.MILLISECONDS);
            if (result != null) {


                Logger.getLogger(MessageAdapter.getString("", "")).d(MessageAdapter.getString("", "") + result + MessageAdapter.getString("", "") + this);

                return result;
            } else {

                Logger.getLogger(MessageAdapter.getString("", "")).d(MessageAdapter.getString("", "") + this);

                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();

            Logger.getLogger(MessageAdapter.getString("", "")).d(MessageAdapter.getString("", "") + this);

            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }


    }

    @Override
    public void showAd(final ViewGroup container) {

        Logger.getLogger(MessageAdapter.getString("", "")).d(MessageAdapter.getString("", "") + this);

        // Views must be changed on the UI thread, so the ready check and the show both run there.
        S2SThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null && adReady && container != null) {

                    Logger.getLogger(MessageAdapter.getString("", "")).d(MessageAdapter.getString("", "") + GdtS2SCustomerSplash.this);


                    container.removeAllViews();
                    splashAd.setBidECPM((int) bid.price);
                    splashAd.showAd(container);
                } else if (bid != null) {

                    // Keep the container so the ad can be shown once it has loaded
                    Logger.getLogger(MessageAdapter.getString("", "")).d(MessageAdapter.getString("", "") + GdtS2SCustomerSplash.this);
                    // The ad is still loading, so the container is saved and onADLoaded shows the
                    // ad into it when it arrives.
                    GdtS2SCustomerSplash.this.container = container;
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped; a listener that fires later will find splashAd null.
        if (splashAd != null) {
            splashAd = null;
        }

    }

    /**
     * Bidding type 1 is treated as client-side bidding and type 2 as server-side bidding.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }
}
