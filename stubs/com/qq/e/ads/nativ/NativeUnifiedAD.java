/* Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e), which no registry serves: called members only, no network. */
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adstandin.AdPlaceholder;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(final int count) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                List<NativeUnifiedADData> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each item ignores its event listener, so no exposure or click ever reaches
                    // the app, unlike the real SDK's ad data.
                    ads.add(new NativeUnifiedADData() {
                        @Override
                        public void setNativeAdEventListener(NativeADEventListener listener) {
                        }

                        @Override
                        public void resume() {
                        }

                        @Override
                        public void destroy() {
                        }
                    });
                }
                listener.onADLoaded(ads);
            }
        });
    }
}
