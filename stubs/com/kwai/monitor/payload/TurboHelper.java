/*
 * Stand-in for Kuaishou's Turbo attribution helper (com.kwai.monitor.payload), which no registry serves. The
 * channel it reads is written into a package by Kuaishou's distribution; this build carries none, so: null.
 */
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {
    public static String getChannel(Context context) {
        return null;
    }
}
