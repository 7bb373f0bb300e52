/*
 * Holds an ad View together with its AdStyle, so both can be passed around as one value and the
 * style released later through destroy.
 */
package com.norlavio.mob.core.weather.base;

import aaa.aaa.aaa.aaa.aaj.base.AdStyle;

import android.view.View;

import com.norlavio.mob.core.base.config.NotProguard;

@NotProguard
public class WrapperWeatherNativeAdData {
    public View view;
    public AdStyle weatherStyle;

    public WrapperWeatherNativeAdData(View view, AdStyle weatherStyle) {
        this.view = view;
        this.weatherStyle = weatherStyle;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public AdStyle getWeatherStyle() {
        return weatherStyle;
    }

    public void setWeatherStyle(AdStyle weatherStyle) {
        this.weatherStyle = weatherStyle;
    }

    /**
     * 释放广告资源
     */
    public void destroy() {
        try {
            // A null style is skipped, and any Exception thrown by AdStyle.destroy is printed and
            // swallowed rather than propagated; the view field is left untouched.
            if (weatherStyle != null) {
                weatherStyle.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
