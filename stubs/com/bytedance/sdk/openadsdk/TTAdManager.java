/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. It holds only
 * the members the app calls. Every load answers at once with an ad that, shown on an activity,
 * reports that it showed and then that it closed; nothing reaches a network.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    /**
     * The stand-in needs no permission.
     */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
