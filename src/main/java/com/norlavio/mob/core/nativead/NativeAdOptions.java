/*
 * Starts a native ad load from either a JSON string or a ready NativeAdRequestParams by handing
 * the params to an AdLoaderChain. The caller's listener is typed Object and wrapped in
 * ReflectiveListener, which forwards callbacks by method name and parameter types, so a target
 * such as a NativeInteractListener need not implement INativeAdListener.
 */
package com.norlavio.mob.core.nativead;

import app.plugin.path.JsonHelper;
import app.plugin.path.ReflectMethod;
import ad.novel.toutiao.AdLoaderChain;

import com.norlavio.mob.core.base.config.NotProguard;
import com.norlavio.mob.core.nativead.base.INativeAdListener;
import com.norlavio.mob.core.nativead.bean.NativeAdRequestParams;

/**
 * 广告配置信息
 */
@NotProguard
public class NativeAdOptions {

    /**
     * 请求广告Json版本
     */
    public static void requestNativeAd(String json, Object listener) {
        // A null listener returns before the JSON is parsed, so no load starts and no callback is
        // ever made.
        if (listener == null) return;
        NativeAdRequestParams nativeAdRequestParams =
                JsonHelper.getInstance().fromJson(json, NativeAdRequestParams.class);
        // If JsonHelper gives back null for the JSON, the call returns with no load and no failure
        // callback.
        if (nativeAdRequestParams == null) return;
        new AdLoaderChain(nativeAdRequestParams).load(new ReflectiveListener(listener));
    }


    /**
     * 请求广告
     */
    public static void requestNativeAd(NativeAdRequestParams params, Object listener) {
        if (listener == null || params == null) return;
        new AdLoaderChain(params).load(new ReflectiveListener(listener));
    }




    /**
     * 通过反射把回调转发给目标对象的同名方法
     */
    public static class ReflectiveListener implements INativeAdListener {
        public final Object target;

        public ReflectiveListener(Object target) {
            this.target = target;
        }

        @Override
        public void onNativeAdLoaded(Object adData) {
            // Builds a call to the target's onNativeAdLoaded with parameter types {Object.class}
            // and the ad data as its one argument, then invokes it.
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onNativeAdLoaded");
            builder.setParameterTypes(new Class[]{Object.class});
            builder.setArgs(new Object[]{adData});
            builder.build().invoke();
        }

        @Override
        public void onNativeAdFailed(String error) {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onNativeAdFailed");
            builder.setParameterTypes(new Class[]{String.class});
            builder.setArgs(new Object[]{error});
            builder.build().invoke();
        }

        @Override
        public void onNativeAdShow() {
            // No parameter types or args are set here, as onNativeAdShow takes none.
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onNativeAdShow");
            builder.build().invoke();
        }

        @Override
        public void onNativeAdClick() {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onNativeAdClick");
            builder.build().invoke();
        }

        @Override
        public void onNativeAdClose() {

        }
    }

}
