/*
 * Example host, not part of the plugin: the native ad job. For each item of "calls" it calls
 * NativeAdOptions.requestNativeAd in the json form ("json": the request as a string) or the params
 * form ("params": the fields set on a NativeAdRequestParams), runs the main looper until the host
 * hears loaded or failed, then shows a loaded ad the host's way: its own title and description
 * views bound with INativeAdData.bindAdToView, and a user's click on the title.
 */
package com.norlavio.example;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavio.mob.core.nativead.NativeAdOptions;
import com.norlavio.mob.core.nativead.base.INativeAdData;
import com.norlavio.mob.core.nativead.bean.NativeAdRequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class NativeJob {

    public static void run(JSONObject input, HostCallbacks host) throws Exception {
        JSONArray calls = input.getJSONArray("calls");
        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            System.out.println("call " + i + ": " + call);
            int heard = host.events.size();
            int loaded = host.loaded.size();
            request(call, host);
            HostApp.runUntil(() -> answered(host, heard), 10000);
            if (!answered(host, heard)) {
                System.out.println("  no answer");
                continue;
            }
            Object ad = host.loaded.size() > loaded ? host.loaded.get(loaded) : null;
            if (ad instanceof INativeAdData) {
                show((INativeAdData) ad);
            }
        }
    }

    static void request(JSONObject call, Object listener) throws Exception {
        if (call.has("params")) {
            JSONObject fields = call.getJSONObject("params");
            NativeAdRequestParams params = new NativeAdRequestParams();
            params.setAdSenseId(fields.optString("adSenseId", null));
            params.setAdStyleCodeId(fields.optInt("adStyleCodeId"));
            params.setAdToutiaoCodeId(fields.optString("adToutiaoCodeId", null));
            params.setAdGdtCodeId(fields.optString("adGdtCodeId", null));
            NativeAdOptions.requestNativeAd(params, listener);
        } else {
            NativeAdOptions.requestNativeAd(call.optString("json"), listener);
        }
    }

    static boolean answered(HostCallbacks host, int heard) {
        for (int i = heard; i < host.events.size(); i++) {
            if (host.events.get(i).startsWith("onNativeAdLoaded") || host.events.get(i).startsWith("onNativeAdFailed")) {
                return true;
            }
        }
        return false;
    }

    /** The host's own views for the ad, bound by the plugin; then the user clicks the title. */
    static ViewGroup show(INativeAdData ad) throws Exception {
        Activity activity = HostApp.hostActivity();
        LinearLayout item = new LinearLayout(activity);
        item.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(ad.getTitle());
        TextView desc = new TextView(activity);
        desc.setText(ad.getDesc());
        item.addView(title);
        item.addView(desc);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(title);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(desc);
        ViewGroup bound = ad.bindAdToView(activity, item, 185, clickViews, creativeViews);
        activity.setContentView(bound);
        System.out.println("  " + ad.getClass().getSimpleName() + " src=" + ad.getAdSrc() + " pattern=" + ad.getAdPatternType()
                + " image=" + ad.getImgUrl() + " icon=" + ad.getIconUrl() + " app=" + ad.isAppAd());
        System.out.print(HostApp.dump(bound));
        HostApp.run(500);
        System.out.println("  user clicks the title");
        title.performClick();
        HostApp.run(500);
        return bound;
    }
}
