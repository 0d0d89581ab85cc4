/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves. It holds only
 * the members the app calls. Every load answers at once with an ad that, shown on an activity,
 * reports that it showed and then that it closed; nothing reaches a network.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onRewardVerify(true, 1, "reward");
        listener.onAdClose();
    }

    public interface RewardAdInteractionListener extends TTAdNative.AdInteractionListener {
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }
}
