/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: called members only, no network. */
package com.kwad.sdk.api;

public class SdkConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
