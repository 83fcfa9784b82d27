/* Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e), which no registry serves: called members only, no network. */
package com.qq.e.ads.nativ;

/** A self-rendered native ad's data (the app draws it). */
public interface NativeUnifiedADData {
    void setNativeAdEventListener(NativeADEventListener listener);

    void resume();

    void destroy();
}
