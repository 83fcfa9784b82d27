/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: called members only, no network. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {
    int getECPM();

    void setAdInteractionListener(AdInteractionListener listener);

    View getFeedView(Context context);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
