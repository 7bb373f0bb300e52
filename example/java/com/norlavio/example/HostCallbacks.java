/*
 * Example host, not part of the plugin: the host's plain callback object. The plugin finds its
 * public methods by name; each one records and prints the call with its arguments.
 */
package com.norlavio.example;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method passes its own name and arguments to record, and the four that deliver an ad
 * pass through load first. So events gets one entry per call, in arrival order, and loaded gets
 * one entry per load call. The jobs note both sizes before a request and read only the entries
 * after them.
 */
public class HostCallbacks {

    /**
     * Each entry is the call written as name(arg, ...). ExpressJob matches these strings against a
     * pattern, and NativeJob checks them with startsWith.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Ads from the four AdLoaded methods, null included, in arrival order. The size taken before a
     * request is therefore the index of that request's ad.
     */
    public final List<Object> loaded = new ArrayList<>();

    /**
     * Appends each argument with StringBuilder.append(Object), so null shows as null. For example,
     * record("onSplashAdTick", 3000L) stores onSplashAdTick(3000), and a call with no arguments
     * stores onSplashAdShow().
     */
    private void record(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i == 0 ? "" : ", ").append(args[i]);
        }
        events.add(call.append(')').toString());
        System.out.println("  callback " + events.get(events.size() - 1));
    }

    /**
     * The ad itself is kept in loaded, but the event shows only its simple class name, or null.
     */
    private void load(String name, Object ad) {
        loaded.add(ad);
        record(name, ad == null ? null : ad.getClass().getSimpleName());
    }

    /**
     * The "(" makes this an exact name match. For example, has("onSplashAd") is false even though
     * every splash event starts with that text.
     */
    public boolean has(String name) {
        for (String event : events) {
            if (event.startsWith(name + "(")) {
                return true;
            }
        }
        return false;
    }

    public void onNovelAdLoaded(Object ad) { load("onNovelAdLoaded", ad); }
    public void onNovelAdFailed(String error) { record("onNovelAdFailed", error); }
    public void onNovelAdShow() { record("onNovelAdShow"); }
    public void onNovelAdClick() { record("onNovelAdClick"); }
    public void onNovelAdClose() { record("onNovelAdClose"); }

    public void onWeatherAdLoaded(Object ad) { load("onWeatherAdLoaded", ad); }
    public void onWeatherAdFailed(String error) { record("onWeatherAdFailed", error); }
    public void onWeatherAdShow() { record("onWeatherAdShow"); }
    public void onWeatherAdClick() { record("onWeatherAdClick"); }
    public void onWeatherAdClose() { record("onWeatherAdClose"); }

    public void onExpressAdLoaded(Object ad) { load("onExpressAdLoaded", ad); }
    public void onExpressAdFailed(String error) { record("onExpressAdFailed", error); }
    public void onExpressAdShow() { record("onExpressAdShow"); }
    public void onExpressAdClick() { record("onExpressAdClick"); }
    public void onExpressAdClose() { record("onExpressAdClose"); }

    public void onNativeAdLoaded(Object ad) { load("onNativeAdLoaded", ad); }
    public void onNativeAdFailed(String error) { record("onNativeAdFailed", error); }
    public void onNativeAdShow() { record("onNativeAdShow"); }
    public void onNativeAdClick() { record("onNativeAdClick"); }
    public void onNativeAdClose() { record("onNativeAdClose"); }

    /**
     * These take no argument, so a loaded reward ad adds nothing to loaded.
     */
    public void onRewardAdLoaded() { record("onRewardAdLoaded"); }
    public void onRewardAdFail() { record("onRewardAdFail"); }
    public void onRewardAdShow() { record("onRewardAdShow"); }
    public void onRewardAdClick() { record("onRewardAdClick"); }
    public void onRewardVideoAdFinish() { record("onRewardVideoAdFinish"); }
    public void onRewardSkipAd() { record("onRewardSkipAd"); }
    public void onRewardAdSuccess() { record("onRewardAdSuccess"); }
    public void onRewardAdClose() { record("onRewardAdClose"); }

    public void onSplashAdPresent() { record("onSplashAdPresent"); }
    public void onSplashAdExposure() { record("onSplashAdExposure"); }
    public void onSplashAdTick(long millisUntilFinished) { record("onSplashAdTick", millisUntilFinished); }
    public void onSplashAdClicked() { record("onSplashAdClicked"); }
    public void onSplashAdDismissed() { record("onSplashAdDismissed"); }
    public void onSplashAdFail(String error) { record("onSplashAdFail", error); }

    public void onInterActiveAdShow() { record("onInterActiveAdShow"); }
    public void onInterActiveAdClick() { record("onInterActiveAdClick"); }
    public void onInterActiveAdClose() { record("onInterActiveAdClose"); }
    public void onInterActiveAdFailed(String error) { record("onInterActiveAdFailed", error); }
}
