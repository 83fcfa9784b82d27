/* Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e), which no registry serves: called members only, no network. */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
