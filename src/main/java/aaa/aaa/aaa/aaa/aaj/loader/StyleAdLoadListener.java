/*
 * Native ad load callback that renders the ad into a style view before the target sees it. The
 * factory picks a style from the request params, extra and ad data. The style builds its view with
 * this object as its callback, and only a non-null view is wrapped and sent on as loaded. Every
 * other path, including a thrown exception, ends in onNativeAdFailed with a message.
 */
package aaa.aaa.aaa.aaa.aaj.loader;

import aaa.aaa.aaa.aaa.aaj.base.AdStyle;
import aaa.aaa.aaa.aaa.aaj.base.CallbackDispatcher;

import android.app.Activity;
import android.view.View;

import com.norlavio.mob.core.nativead.base.INativeAdData;
import com.norlavio.mob.core.nativead.bean.NativeAdRequestParams;
import com.norlavio.mob.core.weather.ad.WeatherNativeAd;
import com.norlavio.mob.core.weather.base.WrapperWeatherNativeAdData;

/**
 * @ClassName StyleAdLoadListener
 * @Description 原生广告类
 */
public class StyleAdLoadListener extends CallbackDispatcher {
    public final WeatherNativeAd weatherAd;
    public final NativeAdRequestParams requestParams;
    public final Object extra;
    public final Activity activity;

    public StyleAdLoadListener(WeatherNativeAd weatherAd, Object listener, NativeAdRequestParams requestParams,
                               Object extra, Activity activity) {
        super(listener);
        this.weatherAd = weatherAd;
        this.requestParams = requestParams;
        this.extra = extra;
        this.activity = activity;
    }


    @Override
    public void onNativeAdLoaded(Object nativeAdData) {
        // Null params or data of another type is reported as a failure before any style is built.
        if (requestParams == null || !(nativeAdData instanceof INativeAdData)) {
            onNativeAdFailed("ad request is failed");
            return;
        }
        try {
            INativeAdData adData = (INativeAdData) nativeAdData;
            AdStyle weatherStyle = StyleFactory.getInstance().createStyle(requestParams, extra, adData);
            if (weatherStyle != null) {
                // Passing this routes the style's close events through the same reflective target.
                View styleView = weatherStyle.createView(activity, adData, this);
                if (styleView == null) {
                    onNativeAdFailed("content view is null");
                } else {
                    // super is needed because this class overrides onNativeAdLoaded; an
                    // unqualified call would recurse.
                    super.onNativeAdLoaded(new WrapperWeatherNativeAdData(styleView, weatherStyle));
                }
            } else {
                onNativeAdFailed("weatherStyle is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // getMessage may be null, in which case the target receives null as the error.
            onNativeAdFailed(e.getMessage());
        }
    }
}
