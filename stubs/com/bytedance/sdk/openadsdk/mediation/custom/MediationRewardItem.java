/* Stand-in for the GroMore mediation part of the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk.mediation), which no registry serves: called members only, no network. */
package com.bytedance.sdk.openadsdk.mediation.custom;

import java.util.Map;

public interface MediationRewardItem {
    boolean rewardVerify();

    Map<String, Object> getCustomData();

    float getAmount();

    String getRewardName();
}
