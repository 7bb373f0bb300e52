/*
 * Example host, not part of the plugin: the novel ad job, as the reader app does it. For each item
 * of "calls" it calls the private NovelNativeAd.loadNovelNativeAd(Activity, String, Object) by
 * reflection on a new NovelNativeAd with the item's "slot" json, runs the main looper until the
 * host hears loaded or failed, shows the returned view in a reader screen and dumps it. Then, as
 * the item asks: the reader switches its background pref current_reader_bg ("readerBg"), the
 * network serves another ad and the looper runs past the banner's 20 s refresh ("refresh"), the
 * user clicks a view ("click", an id part) and the close view ("close"). The view then leaves the
 * screen.
 */
package com.norlavio.example;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavio.mob.core.novel.ad.NovelNativeAd;
import com.norlavio.mob.core.novel.base.WrapperNovelNativeAdData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Method;

import standin.ServedAds;

public final class NovelJob {

    public static void run(JSONObject input, HostCallbacks host) throws Exception {
        // The styles pulse and sweep with animations repeated about forever; Robolectric draws a
        // frame at once for each, so frames are paused and come with the looper's clock instead.
        ShadowChoreographer.setPaused(true);
        JSONArray calls = input.getJSONArray("calls");
        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            System.out.println("call " + i + ": " + call.getJSONObject("slot"));
            int heard = host.events.size();
            int loaded = host.loaded.size();
            Activity reader = HostApp.hostActivity();
            load(reader, call.getJSONObject("slot").toString(), host);
            HostApp.runUntil(() -> answered(host, heard), 10000);
            Object ad = host.loaded.size() > loaded ? host.loaded.get(loaded) : null;
            if (!answered(host, heard)) {
                System.out.println("  no answer");
            } else if (ad instanceof WrapperNovelNativeAdData) {
                show(reader, (WrapperNovelNativeAdData) ad, call);
            }
        }
    }

    /** The reader app's call: the entry is private, so by reflection. */
    static void load(Activity activity, String slot, Object callbacks) throws Exception {
        Method method = NovelNativeAd.class.getDeclaredMethod("loadNovelNativeAd", Activity.class, String.class, Object.class);
        method.setAccessible(true);
        method.invoke(new NovelNativeAd(), activity, slot, callbacks);
    }

    static boolean answered(HostCallbacks host, int heard) {
        for (int i = heard; i < host.events.size(); i++) {
            if (host.events.get(i).startsWith("onNovelAdLoaded") || host.events.get(i).startsWith("onNovelAdFailed")) {
                return true;
            }
        }
        return false;
    }

    static void show(Activity reader, WrapperNovelNativeAdData ad, JSONObject call) throws Exception {
        View view = ad.getView();
        System.out.println("  style " + ad.getNovelStyle().getClass().getSimpleName());
        if (view == null) {
            return;
        }
        reader.setContentView(view);
        HostApp.run(500);
        System.out.print(HostApp.dump(view));
        if (call.has("readerBg")) {
            TextView text = (TextView) HostApp.find(view, call.getString("click"));
            System.out.printf("  %s colour #%08X%n", call.getString("click"), text.getCurrentTextColor());
            reader.getSharedPreferences("sdk_sp_config", Context.MODE_PRIVATE).edit().putString("current_reader_bg", call.getString("readerBg")).commit();
            HostApp.run(500);
            System.out.printf("  reader background %s: %s colour #%08X%n", call.getString("readerBg"), call.getString("click"), text.getCurrentTextColor());
        }
        if (call.has("refresh")) {
            ServedAds.serve(call.getJSONObject("slot").getString("adToutiaoCodeId"), call.getJSONObject("refresh"));
            HostApp.runUntil(() -> HostApp.dump(view).contains(call.optJSONObject("refresh").optString("desc")), 30000);
            System.out.println("  after the refresh:");
            System.out.print(HostApp.dump(view));
        }
        if (call.has("click")) {
            System.out.println("  user clicks " + call.getString("click"));
            HostApp.find(view, call.getString("click")).performClick();
            HostApp.run(500);
        }
        if (call.has("close")) {
            System.out.println("  user clicks " + call.getString("close"));
            HostApp.find(view, call.getString("close")).performClick();
            HostApp.run(500);
        }
        ((ViewGroup) view.getParent()).removeView(view);
        HostApp.run(100);
    }
}
