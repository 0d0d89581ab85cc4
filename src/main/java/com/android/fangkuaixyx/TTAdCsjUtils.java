/*
 * Requests one ad of a given kind from the ad SDK and shows it as soon as it loads, each kind with
 * its own slot code id. All three loaders work the same way: build an AdSlot, load asynchronously,
 * toast the error message on failure, otherwise attach an interaction listener and show the ad on
 * the activity. Only the reward video reports back, through onRewardVideoListener when the video
 * closes; the other two only log their show and close.
 */
package com.android.fangkuaixyx;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Loads and shows the reward video, full-screen video and express ads. A load error shows its
 * message in a toast.
 */
public class TTAdCsjUtils {
    private static final String TAG = "TTAdCsjUtils";

    /**
     * Slot code ids passed to AdSlot.Builder, one per ad kind.
     */
    public final static String REWARD_VIDEO_CODE_ID = "YOUR_REWARD_VIDEO_CODE_ID";
    public final static String FULL_SCREEN_VIDEO_CODE_ID = "YOUR_FULL_SCREEN_VIDEO_CODE_ID";
    public final static String EXPRESS_CODE_ID = "YOUR_EXPRESS_CODE_ID";

    /**
     * Shows a reward video on the activity and calls listener.close() when it closes.
     */
    public static void loadAd(TTAdNative ttAdNative, final Activity activity, final onRewardVideoListener listener) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(REWARD_VIDEO_CODE_ID).build();
        // Loading is asynchronous; the listener's callbacks arrive later.
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error listener.close() is never called, so a caller waiting for the
                // close hears nothing.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The interaction listener is set before showing so onAdShow and onAdClose are not
                // missed.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "reward video shown");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The reward check is only logged; nothing is granted here.
                        Log.d(TAG, "reward " + rewardVerify + " " + rewardAmount + " " + rewardName);
                    }

                    @Override
                    public void onAdClose() {
                        // The caller learns only that the video closed, not whether the reward was
                        // verified.
                        listener.close();
                    }
                });
                // Shown right after loading, with no wait for a user action.
                ad.showRewardVideoAd(activity);
            }
        });
    }

    public static void loadTTFullScreenVideoAd(TTAdNative ttAdNative, final Activity activity) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(FULL_SCREEN_VIDEO_CODE_ID).build();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Full-screen and express ads share LogListener, which only logs.
                ad.setFullScreenVideoAdInteractionListener(new LogListener("full screen video"));
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    public static void loadExpressAd(TTAdNative ttAdNative, final Activity activity) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(EXPRESS_CODE_ID).build();
        ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNativeExpressAdLoad(TTNativeExpressAd ad) {
                ad.setExpressInteractionListener(new LogListener("express ad"));
                ad.showInteractionExpressAd(activity);
            }
        });
    }

    /**
     * Logs show and close under the ad kind's name given at construction.
     */
    private static class LogListener implements TTAdNative.AdInteractionListener {
        private final String name;

        LogListener(String name) {
            this.name = name;
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, name + " shown");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, name + " closed");
        }
    }

    public interface onRewardVideoListener {
        void close();
    }
}
