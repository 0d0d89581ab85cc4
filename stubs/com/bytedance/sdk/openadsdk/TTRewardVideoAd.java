/* Stand-in for the ad SDK, which no registry serves (see README and TTAdNative). */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The real SDK starts a video and reports as the user watches it; this stub ignores the
     * activity and calls show, a verified reward of 1, then close, all at once.
     */
    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onRewardVerify(true, 1, "reward");
        listener.onAdClose();
    }

    public interface RewardAdInteractionListener extends TTAdNative.AdInteractionListener {
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }
}
