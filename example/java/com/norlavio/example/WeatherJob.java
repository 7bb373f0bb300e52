/*
 * Example host, not part of the plugin: the weather ad job. For each item of "calls" it calls the
 * private WeatherNativeAd.loadWeatherNativeAd by reflection, as the weather app does, with the
 * item's params json; a returned ad's view is put on the host screen (which shows it) and dumped,
 * then its title is clicked and its close mark pressed.
 */
package com.norlavio.example;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.norlavio.mob.core.weather.ad.WeatherNativeAd;
import com.norlavio.mob.core.weather.base.WrapperWeatherNativeAdData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;

public final class WeatherJob {

    public static void run(JSONObject input, HostCallbacks host) throws Exception {
        Activity activity = HostApp.hostActivity();
        Method load = WeatherNativeAd.class.getDeclaredMethod("loadWeatherNativeAd", Activity.class, String.class, Object.class);
        load.setAccessible(true);
        JSONArray calls = input.getJSONArray("calls");
        for (int i = 0; i < calls.length(); i++) {
            String params = calls.getJSONObject(i).getJSONObject("params").toString();
            System.out.println("call " + calls.getJSONObject(i).optString("name") + ": loadWeatherNativeAd(" + params + ")");
            int before = host.events.size();
            int loaded = host.loaded.size();
            load.invoke(new WeatherNativeAd(), activity, params, host);
            HostApp.runUntil(() -> ExpressJob.answered(host, before), 10000);
            if (host.loaded.size() > loaded) {
                View view = ((WrapperWeatherNativeAdData) host.loaded.get(loaded)).getView();
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
                HostApp.run(500);
                System.out.print(HostApp.dump(view));
                View title = HostApp.find(view, "tv_title");
                (title != null ? title : ExpressJob.templateView(view, 0)).performClick();
                View close = HostApp.find(view, "iv_close");
                (close != null ? close : ExpressJob.templateView(view, 1)).performClick();
                HostApp.run(500);
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

}
