/* Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only, no network. */
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.List;

/** The mediation manager of a full-screen, reward or splash ad: the shown ad's source and price. */
public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(MediationAdEcpmInfo showEcpm) {
        this.showEcpm = showEcpm;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    /** The best-priced ad loaded, known once the load succeeds; the stand-in loads one ad. */
    public MediationAdEcpmInfo getBestEcpm() {
        return showEcpm;
    }

    /** The waterfall's per-source load results; the stand-in has no waterfall. */
    public List<MediationAdLoadInfo> getAdLoadInfo() {
        return Collections.emptyList();
    }

    public void destroy() {
    }
}
