/* Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: called members only, no network. */
package com.anythink.core.api;

public class ATAdMixBidInfo {
    private static final ATAdMixBidInfo INSTANCE = new ATAdMixBidInfo();
    private XBiddingInfo biddingInfo;

    public static ATAdMixBidInfo getInstance() {
        return INSTANCE;
    }

    public void registerMixBiddingInfo(XBiddingInfo info) {
        biddingInfo = info;
    }

    public abstract static class XBiddingInfo {
        public abstract BidEntity getBiddingInfo(ATAdInfo adInfo);
    }

    public static class BidEntity {
        public final String impId;
        public final String price;

        public BidEntity(String impId, String price) {
            this.impId = impId;
            this.price = price;
        }
    }
}
