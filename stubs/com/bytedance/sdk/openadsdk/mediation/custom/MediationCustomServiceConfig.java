/* Stand-in for the GroMore mediation part of the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk.mediation), which no registry serves: called members only, no network. */
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomServiceConfig {
    private final String slotId;

    public MediationCustomServiceConfig(String slotId) {
        this.slotId = slotId;
    }

    public String getADNNetworkSlotId() {
        return slotId;
    }
}
