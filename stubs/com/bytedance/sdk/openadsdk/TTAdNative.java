/*
 * Stand-in for the Pangle ad SDK in this project (not the SDK itself): loads the ad that
 * standin.ServedAds holds for the slot's code id, or reports onError with a no-fill code when none
 * is registered. The listener hears the answer on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import standin.ServedAds;

public class TTAdNative {

    private static final int NO_FILL = 20001;

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** One ad is registered per code id, so a loaded list holds that one ad. */
    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        post(() -> {
            JSONObject ad = ServedAds.get(slot.getCodeId());
            if (ad == null) {
                listener.onError(NO_FILL, noFill(slot));
                return;
            }
            listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(context, slot, ad)));
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        post(() -> {
            JSONObject ad = ServedAds.get(slot.getCodeId());
            if (ad == null) {
                listener.onError(NO_FILL, noFill(slot));
                return;
            }
            listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, slot, ad)));
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        post(() -> {
            JSONObject ad = ServedAds.get(slot.getCodeId());
            if (ad == null) {
                listener.onError(NO_FILL, noFill(slot));
                return;
            }
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot, ad)));
        });
    }

    /** The interstitial is the same template ad; it is shown in a dialog when asked to. */
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        post(() -> {
            if (ServedAds.get(slot.getCodeId()) == null) {
                listener.onError(NO_FILL, noFill(slot));
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        });
    }

    /** The stand-in answers at once, so the timeout never runs out. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis) {
        post(() -> {
            JSONObject ad = ServedAds.get(slot.getCodeId());
            if (ad == null) {
                listener.onError(NO_FILL, noFill(slot));
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context, ad));
        });
    }

    private static String noFill(AdSlot slot) {
        return "no fill for " + slot.getCodeId();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
