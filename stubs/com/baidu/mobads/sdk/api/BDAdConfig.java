/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only, no network. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    public void init() {
    }

    public static class Builder {
        public Builder setAppsid(String appsid) {
            return this;
        }

        public Builder putExtraParam(String key, String value) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
