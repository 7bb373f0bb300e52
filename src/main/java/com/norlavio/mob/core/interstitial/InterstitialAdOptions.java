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
        if (activity == null || TextUtils.isEmpty(params) || listener == null) {
            return;
        }
        InterstitialAdParams adParams = JsonHelper.getInstance().fromJson(params, InterstitialAdParams.class);
        if (adParams == null) {
            return;
        }
        // The native fallback parses the same json as NativeAdRequestParams.
        InterstitialListener nativeListener = new InterstitialListener(activity, params, listener);
        ChainedInterstitialAd chainedAd = new ChainedInterstitialAd(activity, params, listener, params, nativeListener);
        new ExpressInterstitialLoader(activity, adParams, chainedAd).loadAd();
    }

    /**
     * Forwards each event to the method of the same name on target. A loaded native ad is shown in
     * an InterstitialDialog.
     */
    @NotProguard
    public static class InterstitialListener {
        public final Activity activity;
        public final String config;
        public final Object target;

        public InterstitialListener(Activity activity, String config, Object target) {
            this.activity = activity;
            this.config = config;
            this.target = target;
        }

        public void onNativeAdLoaded(Object adData) {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onNativeAdLoaded");
            builder.setParameterTypes(new Class[]{Object.class});
            builder.setArgs(new Object[]{adData});
            builder.build().invoke();
            if (adData instanceof INativeAdData) {
                new InterstitialDialog(activity, (INativeAdData) adData, config, this).show();
            }
        }

        public void onNativeAdFailed(String error) {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onNativeAdFailed");
            builder.setParameterTypes(new Class[]{String.class});
            builder.setArgs(new Object[]{error});
            builder.build().invoke();
        }

        public void onNativeAdShow() {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onNativeAdShow");
            builder.build().invoke();
        }

        public void onNativeAdClick() {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onNativeAdClick");
            builder.build().invoke();
        }

        public void onNativeAdClose() {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onNativeAdClose");
            builder.build().invoke();
        }
    }
}
