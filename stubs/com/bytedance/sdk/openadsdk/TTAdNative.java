/*
 * Stand-in for the ad SDK, which no registry serves (see README): the members the app calls only.
 * Every load answers at once with an ad that, shown, reports that it showed and then closed.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    TTAdNative() {
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        listener.onRewardVideoAdLoad(new TTRewardVideoAd());
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onNativeExpressAdLoad(new TTNativeExpressAd());
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(TTNativeExpressAd ad);
    }

    /**
     * What every stand-in ad does when shown: it showed, and then it closed.
     */
    public interface AdInteractionListener {
        void onAdShow();

        void onAdClose();
    }

    static void show(AdInteractionListener listener) {
        listener.onAdShow();
        listener.onAdClose();
    }
}
