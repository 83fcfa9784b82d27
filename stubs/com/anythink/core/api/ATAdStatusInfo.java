/* Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: called members only, no network. */
package com.anythink.core.api;

/** What checkAdStatus() answers: the loaded ad's source, or null before a load. */
public class ATAdStatusInfo {
    /** Read by the app as the field aTTopAdInfo (Kotlin sees no property of that name in getATTopAdInfo()). */
    public final ATAdInfo aTTopAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) {
        aTTopAdInfo = topAdInfo;
    }

    public boolean isReady() {
        return aTTopAdInfo != null;
    }

    public ATAdInfo getATTopAdInfo() {
        return aTTopAdInfo;
    }
}
