/* Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: called members only, no network. */
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

/** The ad source that filled a placement: the stand-in itself (network firm 0), at its own fixed price. */
public class ATAdInfo {
    /** The stand-in's own bid. */
    static final double ECPM = 10.0;
    private final String placementId;
    private final Map<String, Object> extInfo = new HashMap<>();

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public double getEcpm() {
        return ECPM;
    }

    public Map<String, Object> getExtInfoMap() {
        return extInfo;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", ecpm=" + ECPM + "}";
    }
}
