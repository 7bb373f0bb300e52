/*
 * Drives splash ad loading for a host object known only by its method names. transferAdOptions
 * reads the activity, containers, timeout, ad ids and hot-start flag from the host through
 * reflective calls with no arguments, and builds SplashRequestParams from them. If hot start is
 * supported, it also stores a second set of params built from AppIds in SplashHotManager, where
 * HotSplashActivity reads them. loadSplashAd wraps the event object in SplashAdCallbackProxy,
 * which forwards each splash event by method name, and hands the params to SplashChainManager.
 */
package com.norlavio.mob.core.splash;

import app.config.AppIds;
import app.plugin.path.ReflectMethod;
import app.splash.hot.SplashHotManager;
import app.splash.chain.SplashChainManager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.norlavio.mob.core.base.config.NotProguard;
import com.norlavio.mob.core.splash.base.ISplashAdListener;
import com.norlavio.mob.core.splash.bean.SplashRequestParams;

@NotProguard
public class SplashAdOptions {
    /**
     * 通过反射获取广告传输参数
     */
    public static SplashRequestParams transferAdOptions(Object targetObject, ISplashAdListener adListener) {
        SplashRequestParams requestParams = null;
        try {
            Activity currentActivity = getObjectNoArgs(targetObject,
                    "getCurrentActivity", Activity.class);
            ViewGroup adContainer = getObjectNoArgs(targetObject,
                    "getAdContainer", ViewGroup.class);
            View skipContainer = getObjectNoArgs(targetObject,
                    "getSkipContainer", View.class);
            // Unboxing into int here, and into boolean for isSupportHotStartAd, throws if the
            // reflective result is null. That lands in the catch below and reports failure.
            int timeoutMillis = getObjectNoArgs(targetObject,
                    "getTimeoutMillis", Integer.class);
            String adSenseId = getObjectNoArgs(targetObject,
                    "getAdSenseId", String.class);
            String adGdtCodeId = getObjectNoArgs(targetObject,
                    "getAdGdtCodeId", String.class);
            String adToutiaoCodeId = getObjectNoArgs(targetObject,
                    "getAdToutiaoCodeId", String.class);
            boolean isSupportHotStartAd = getObjectNoArgs(targetObject,
                    "isSupportHotStartAd", Boolean.class);
            requestParams = new SplashRequestParams.Builder()
                    .activity(currentActivity)
                    .adContainer(adContainer)
                    .skipContainer(skipContainer)
                    .timeoutMillis(timeoutMillis)
                    .setAdSenseId(adSenseId)
                    .setAdGdtCodeId(adGdtCodeId)
                    .setAdToutiaoCodeId(adToutiaoCodeId)
                    .build();
            // The hot params carry only the timeout and the AppIds values, with no activity or
            // containers. HotSplashActivity fills in the container, activity and its own timeout
            // before loading.
            if (isSupportHotStartAd) {
                SplashRequestParams hotParams = new SplashRequestParams.Builder()
                        .timeoutMillis(timeoutMillis)
                        .setAdSenseId(AppIds.getSourceId())
                        .setAdGdtCodeId(AppIds.getAppKey())
                        .setAdToutiaoCodeId(AppIds.getSlotId())
                        .build();
                SplashHotManager.getInstance().setRequestParams(hotParams);
            }
            return requestParams;
        } catch (Throwable e) {
            e.printStackTrace();
            if (adListener != null) {
                adListener.onSplashAdFail("core create splash ad fail!");
            }
            return null;
        }
    }


    /**
     * 加载开屏广告
     */
    public static void loadSplashAd(Object targetObject, Object adEventObject) {

        // The proxy is created first so that transferAdOptions can report its own failure to the
        // host's onSplashAdFail through it.
        SplashAdCallbackProxy adEventProxy = new SplashAdCallbackProxy(adEventObject);
        SplashRequestParams requestParams = transferAdOptions(targetObject, adEventProxy);

        if (requestParams == null) {
            return;
        }
        SplashChainManager chainManager = new SplashChainManager(requestParams);
        chainManager.loadSplash(adEventProxy);
    }

    /**
     * The parameter is a boxed Boolean, so passing null throws on unboxing. Only true unregisters
     * the hot splash listener; false does nothing.
     */
    public static void setPageDestroyState(Boolean isDestroy) {
        if (isDestroy) {
            SplashHotManager.getInstance().unregisterListener();
        }
    }

    /**
     * Each event becomes a reflective call of the same name on target. The two events that carry a
     * value pass their parameter types explicitly, String for failure and primitive long for
     * ticks, so the lookup names exactly those types.
     */
    private static class SplashAdCallbackProxy implements ISplashAdListener {
        public final Object target;

        public SplashAdCallbackProxy(Object target) {
            this.target = target;
        }

        @Override
        public void onSplashAdClicked() {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onSplashAdClicked");
            builder.build().invoke();
        }

        @Override
        public void onSplashAdDismissed() {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onSplashAdDismissed");
            builder.build().invoke();
        }

        @Override
        public void onSplashAdExposure() {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onSplashAdExposure");
            builder.build().invoke();
        }

        @Override
        public void onSplashAdFail(String msg) {
            // A null msg is dropped, so target never receives onSplashAdFail(null).
            if (msg == null) {
                return;
            }
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onSplashAdFail");
            builder.setParameterTypes(new Class[]{String.class});
            builder.setArgs(new Object[]{msg});
            builder.build().invoke();
        }

        @Override
        public void onSplashAdPresent() {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onSplashAdPresent");
            builder.build().invoke();
        }

        @Override
        public void onSplashAdTick(long millisUntilFinished) {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onSplashAdTick");
            // long.class rather than Long.class: the value is boxed into the Object array, but the
            // declared parameter type stays primitive.
            builder.setParameterTypes(new Class[]{long.class});
            builder.setArgs(new Object[]{millisUntilFinished});
            builder.build().invoke();
        }

    }

    /**
     * Calls methodName with no arguments on targetObject and returns the result as resultType.
     * Every host getter in transferAdOptions, eight in all, is read through this method.
     */
    public static <T> T getObjectNoArgs(Object targetObject,
                                        String methodName,
                                        Class<T> resultType) {

        ReflectMethod.Builder builder = new ReflectMethod.Builder();
        builder.setReciver(targetObject);
        builder.setMethodName(methodName);

        return builder.build().getResult(resultType);
    }
}
