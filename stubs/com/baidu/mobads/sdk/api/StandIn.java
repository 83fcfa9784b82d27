/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only, no network. */
package com.baidu.mobads.sdk.api;

/** What the stand-in's ads share. */
final class StandIn {
    /** The stand-in's own bid (the SDK reports an ecpm level as text). */
    static final String ECPM_LEVEL = "10";

    private StandIn() {
    }
}
