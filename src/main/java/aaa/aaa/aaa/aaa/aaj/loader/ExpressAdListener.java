/*
 * Adapter from template ad callbacks to the shared CallbackDispatcher: click, close and show pass
 * straight through. A load with a view is wrapped together with an ExpressStyle holding the
 * template ad. The fields keep the original request so weatherAd.requestNativeAd can be asked
 * again with the same inputs.
 */
package aaa.aaa.aaa.aaa.aaj.loader;

import aaa.aaa.aaa.aaa.aaj.base.CallbackDispatcher;
import aaa.aaa.aaa.aaa.aaj.style.ExpressStyle;

import android.app.Activity;
import android.view.View;

import com.norlavio.mob.core.express.base.INativeExpressAdData;
import com.norlavio.mob.core.express.base.INativeExpressListener;
import com.norlavio.mob.core.weather.ad.WeatherNativeAd;
import com.norlavio.mob.core.weather.base.WrapperWeatherNativeAdData;

/**
 * @ClassName ExpressAdListener
 * @Description 模板广告
 */
public class ExpressAdListener implements INativeExpressListener {
    /**
     * Forwards template ad events to the dispatcher. When a template ad fails or has no view, it
     * asks for a native ad for the same activity, request params and extra instead.
     */
    public final Activity activity;
    /**
     * Used only to start the native fallback request.
     */
    public final WeatherNativeAd weatherAd;
    public final String adRequestParamStr;
    public final Object extra;
    public final CallbackDispatcher listener;


    public ExpressAdListener(WeatherNativeAd weatherAd, Activity activity, String adRequestParamStr,
                             Object extra, CallbackDispatcher listener) {
        this.weatherAd = weatherAd;
        this.activity = activity;
        this.adRequestParamStr = adRequestParamStr;
        this.extra = extra;
        this.listener = listener;
    }

    @Override
    public void onExpressAdClick() {
        listener.onNativeAdClick();
    }

    @Override
    public void onExpressAdClose() {
        listener.onNativeAdClose();
    }

    @Override
    public void onExpressAdFailed(String error) {
        // The error text is not passed to the listener; the fallback request is started instead.
        weatherAd.requestNativeAd(activity, adRequestParamStr, extra);
    }

    @Override
    public void onExpressAdLoaded(Object adData) {
        try {
            // A failed cast lands in the catch below and also falls back to the native request.
            INativeExpressAdData expressAdData = (INativeExpressAdData) adData;
            View adView = expressAdData.getAdView();
            if (adView == null) {
                weatherAd.requestNativeAd(activity, adRequestParamStr, extra);
            } else {
                // The wrapper passes the dispatcher's instanceof check, so the target receives
                // onWeatherAdLoaded with it.
                listener.onNativeAdLoaded(new WrapperWeatherNativeAdData(adView, new ExpressStyle(expressAdData)));
            }
        } catch (Exception e) {
            // Covers exceptions from getAdView as well as from the dispatcher's reflective call
            // inside the try.
            e.printStackTrace();
            weatherAd.requestNativeAd(activity, adRequestParamStr, extra);
        }
    }

    @Override
    public void onExpressAdShow() {
        listener.onNativeAdShow();
    }
}
