/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. It holds only
 * the members the app calls. Every load answers at once with an ad that, shown on an activity,
 * reports that it showed and then that it closed; nothing reaches a network.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private AdSlot() {
    }

    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
