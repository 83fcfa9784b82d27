/* Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: called members only, no network. */
package com.anythink.core.api;

public interface ATPrivacyConfig {
    String getDevOaid();

    String getDevGaid();

    String getDevImei();
}
