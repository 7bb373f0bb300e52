/*
 * Turns INativeAdListener events into reflective calls on an arbitrary target object, each event
 * mapped to a method of that target named by the event. A loaded event passes through only when
 * the data is a WrapperWeatherNativeAdData; anything else reaches the target as a failure.
 * StyleAdLoadListener extends this class and reuses these calls after building a style view.
 */
package aaa.aaa.aaa.aaa.aaj.base;

import app.plugin.path.ReflectMethod;

import com.norlavio.mob.core.nativead.base.INativeAdListener;
import com.norlavio.mob.core.weather.base.WrapperWeatherNativeAdData;

/**
 * @ClassName CallbackDispatcher
 * @Description 回调代理类，负责通知用户侧
 */
public class CallbackDispatcher implements INativeAdListener {
    /**
     * Reached only through ReflectMethod, so it needs no shared type; its methods are found by
     * name and parameter types.
     */
    public Object target;


    public CallbackDispatcher(Object target) {
        this.target = target;
    }

    @Override
    public void onNativeAdClick() {
        ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
        builder.setMethodName("onWeatherAdClick");
        builder.build().invoke();
    }

    @Override
    public void onNativeAdClose() {
        ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
        builder.setMethodName("onWeatherAdClose");
        builder.build().invoke();
    }

    @Override
    public void onNativeAdFailed(String error) {
        ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
        builder.setMethodName("onWeatherAdFailed");
        // The parameter types must match the target's declared signature, here a single String.
        builder.setParameterTypes(new Class[]{String.class});
        builder.setArgs(new Object[]{error});
        builder.build().invoke();
    }


    @Override
    public void onNativeAdLoaded(Object adData) {
        // Any other data, including null, becomes onWeatherAdFailed with a fixed message, so the
        // target only receives wrapped data as loaded.
        if (adData instanceof WrapperWeatherNativeAdData) {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onWeatherAdLoaded");
            builder.setArgs(new Object[]{adData});
            // Declared as Object, so the target's method must take Object rather than the wrapper
            // type.
            builder.setParameterTypes(new Class[]{Object.class});
            builder.build().invoke();
        } else {
            ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
            builder.setMethodName("onWeatherAdFailed");
            builder.setParameterTypes(new Class[]{String.class});
            builder.setArgs(new Object[]{"render is failed"});
            builder.build().invoke();
        }
    }

    @Override
    public void onNativeAdShow() {
        ReflectMethod.Builder builder = new ReflectMethod.Builder(target);
        builder.setMethodName("onWeatherAdShow");
        builder.build().invoke();
    }
}
