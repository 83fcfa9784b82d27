/* Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: called members only, no network. */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdLoadInfo {
    public String getMediationRit() {
        return null;
    }

    public String getAdnName() {
        return null;
    }

    public String getAdType() {
        return null;
    }

    public int getErrCode() {
        return 0;
    }

    public String getErrMsg() {
        return null;
    }
}
