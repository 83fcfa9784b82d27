/* Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: called members only, no network. */
package com.anythink.core.api;

import adstandin.AdPlaceholder;

/** What the stand-in's ad formats share: a load that fills from the stand-in's one ad source. */
public class StandInPlacement {
    private final String placementId;
    private ATAdSourceStatusListener sourceListener;
    private ATAdInfo loaded;

    public StandInPlacement(String placementId) {
        this.placementId = placementId;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        sourceListener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded);
    }

    /** The loaded ad's source, once a load has answered. */
    public ATAdInfo loaded() {
        return loaded;
    }

    /** Loads on the main thread: reports the attempt and the fill to the source listener, then runs filled. */
    public void fill(final Runnable filled) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                ATAdInfo info = new ATAdInfo(placementId);
                if (sourceListener != null) {
                    sourceListener.onAdSourceAttempt(info);
                    sourceListener.onAdSourceLoadFilled(info);
                }
                loaded = info;
                filled.run();
            }
        });
    }
}
