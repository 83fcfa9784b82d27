/* Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only, no network. */
package com.bytedance.sdk.openadsdk.mediation.manager;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener;

/** The mediation manager of a banner or feed ad; the stand-in's ads are express ads, ready once loaded. */
public class MediationNativeManager extends MediationBaseManager {
    public MediationNativeManager(MediationAdEcpmInfo showEcpm) {
        super(showEcpm);
    }

    public boolean isReady() {
        return true;
    }

    public boolean isExpress() {
        return true;
    }

    public void setShakeViewListener(MediationShakeViewListener listener) {
    }
}
