/*
 * Interstitial entry for the host. It checks the inputs, parses the JSON into InterstitialAdParams
 * and starts an express interstitial load, handing the chained fallback the same JSON and a
 * reflective listener. Since the listener is a plain Object, the host needs no plugin interfaces;
 * a native ad that loads is shown in an InterstitialDialog.
 */
package com.norlavio.mob.core.interstitial;

import app.plugin.path.JsonHelper;
import app.plugin.path.ReflectMethod;
import ads.interstitial.chain.ChainedInterstitialAd;
import ads.interstitial.express.ExpressInterstitialLoader;
import ads.interstitial.view.InterstitialDialog;

import android.app.Activity;
import android.text.TextUtils;

import com.norlavio.mob.core.base.config.NotProguard;
import com.norlavio.mob.core.interstitial.request.InterstitialAdParams;
import com.norlavio.mob.core.nativead.NativeAdOptions;
import com.norlavio.mob.core.nativead.base.INativeAdData;

/**
 * 插屏广告入口
 */
@NotProguard
public class InterstitialAdOptions {

    /**
     * 加载插屏广告：先请求穿山甲模板插屏，失败时用同一份 json 请求原生广告，并在 InterstitialDialog 中展示
     */
    public static void loadInterstitialAd(Activity activity, String params, Object listener) {
        // A missing activity, empty params or no listener returns silently: nothing loads and no
        // callback fires.
        if (activity == null || TextUtils.isEmpty(params) || listener == null) {
            return;
        }
        InterstitialAdParams adParams = JsonHelper.getInstance().fromJson(params, InterstitialAdParams.class);
        // A null parse result also ends with no callback, unlike the template entry, which reports
        // a failure.
        if (adParams == null) {
            return;
        }
        // The native fallback parses the same json as NativeAdRequestParams.
        InterstitialListener nativeListener = new InterstitialListener(activity, params, listener);
        ChainedInterstitialAd chainedAd = new ChainedInterstitialAd(activity, params, listener, params, nativeListener);
        new ExpressInterstitialLoader(activity, adParams, chainedAd).loadAd();
    }

    /**
     * Forwards each event to the method of the same name on target, close included. A loaded
     * native ad is shown in an InterstitialDialog.
     */
    @NotProguard
    public static class InterstitialListener extends NativeAdOptions.ReflectiveListener {
        public final Activity activity;
        public final String config;

        public InterstitialListener(Activity activity, String config, Object target) {
            super(target);
            this.activity = activity;
            this.config = config;
        }

        @Override
        public void onNativeAdLoaded(Object adData) {
            // The super call does the forwarding, so the host hears the load before the dialog
            // opens.
            super.onNativeAdLoaded(adData);
            // Only INativeAdData results open the dialog; any other object is forwarded but not
            // shown.
            if (adData instanceof INativeAdData) {
                // The dialog receives this listener, so events raised inside it take the same
                // forwarding path.
                new InterstitialDialog(activity, (INativeAdData) adData, config, this).show();
            }
        }

        @Override
        public void onNativeAdClose() {
            // Calls the target's onNativeAdClose with no arguments through ReflectMethod.
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onNativeAdClose");
            builder.build().invoke();
        }
    }
}
