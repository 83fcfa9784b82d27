/* Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e), which no registry serves: called members only, no network. */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADClicked();

    void onADError(AdError error);

    void onADExposed();

    void onADStatusChanged();
}
