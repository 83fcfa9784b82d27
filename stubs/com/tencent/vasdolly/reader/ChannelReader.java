/*
 * Stand-in for Tencent VasDolly's channel reader (com.tencent.vasdolly.reader), which no registry serves. The
 * channel it reads is written into the APK's signing block or comment by VasDolly; this build writes none, so the
 * stand-in reads nothing: null.
 */
package com.tencent.vasdolly.reader;

import java.io.File;

public class ChannelReader {
    public static String getChannelByV2(File apkFile) {
        return null;
    }

    public static String getChannelByV1(File apkFile) {
        return null;
    }
}
