/* Stand-in for the ad SDK, which no registry serves (see README and TTAdNative). */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTNativeExpressAd {
    private TTAdNative.AdInteractionListener listener;

    TTNativeExpressAd() {
    }

    public void setExpressInteractionListener(TTAdNative.AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionExpressAd(Activity activity) {
        TTAdNative.show(listener);
    }
}
