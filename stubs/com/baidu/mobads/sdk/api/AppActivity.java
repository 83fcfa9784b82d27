/* Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: called members only, no network. */
package com.baidu.mobads.sdk.api;

public class AppActivity {
    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
    }

    public static void canLpShowWhenLocked(boolean show) {
    }
}
