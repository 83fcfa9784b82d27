/* Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e), which no registry serves: called members only, no network. */
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setPersonalizedState(int state) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}
