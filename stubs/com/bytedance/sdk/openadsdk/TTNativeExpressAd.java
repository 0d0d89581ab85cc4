/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. It holds only
 * the members the app calls. Every load answers at once with an ad that, shown on an activity,
 * reports that it showed and then that it closed; nothing reaches a network.
 */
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
        TTAdNative.show(activity, listener);
    }
}
