/*
 * Calls refresh on the AdEventTracker singleton first, then returns whatever
 * ChannelInfo.isAvailable reports.
 */
package app.session;

import adconfig.AdConfigLib;
import app.integrity.check.ChannelInfo;

public final class SessionRefresher {
    public static boolean refreshSession() {
        AdConfigLib.AdEventTracker.getInstance().refresh();
        return ChannelInfo.isAvailable();
    }
}
