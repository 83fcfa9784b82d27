/* Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: called members only, no network. */
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
