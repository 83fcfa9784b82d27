/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: called members only, no network. */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static void init(Context context, SdkConfig config) {
        loadManager = new StandInLoadManager(context.getApplicationContext());
    }

    /** The loader, once init has run. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
