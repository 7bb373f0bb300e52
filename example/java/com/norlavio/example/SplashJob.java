/*
 * Example host, not part of the plugin: the cold splash job. For each item of "calls" the host's
 * splash screen hands its params object and its callback object to SplashAdOptions.loadSplashAd,
 * prints the splash container once a splash is present, clicks the splash view, and waits for the
 * dismissal (or the failure); at the end the screen tells the plugin it is destroyed.
 */
package com.norlavio.example;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlavio.mob.core.splash.SplashAdOptions;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SplashJob {

    /** The host's params object: the plugin reads it through these getters. */
    public static class SplashParams {
        private final Activity activity;
        private final ViewGroup adContainer;
        private final View skipContainer;
        private final JSONObject call;

        public SplashParams(Activity activity, JSONObject call) {
            this.activity = activity;
            this.call = call;
            adContainer = new FrameLayout(activity);
            skipContainer = new View(activity);
            FrameLayout screen = new FrameLayout(activity);
            screen.addView(adContainer);
            screen.addView(skipContainer);
            activity.setContentView(screen);
        }

        public Activity getCurrentActivity() { return activity; }
        public ViewGroup getAdContainer() { return adContainer; }
        public View getSkipContainer() { return skipContainer; }
        public Integer getTimeoutMillis() { return call.optInt("timeoutMillis", 3000); }
        public String getAdSenseId() { return call.optString("adSenseId"); }
        public String getAdGdtCodeId() { return call.optString("adGdtCodeId"); }
        public String getAdToutiaoCodeId() { return call.optString("adToutiaoCodeId"); }
        public Boolean isSupportHotStartAd() { return call.optBoolean("isSupportHotStartAd"); }
    }

    public static void run(JSONObject input, HostCallbacks host) throws Exception {
        JSONArray calls = input.getJSONArray("calls");
        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            System.out.println("call " + call);
            show(new SplashParams(HostApp.hostActivity(), call), host);
        }
        SplashAdOptions.setPageDestroyState(true);
    }

    /** One splash screen: load, print the container, click the splash, wait for its end. */
    static void show(SplashParams params, HostCallbacks host) throws Exception {
        int from = host.events.size();
        SplashAdOptions.loadSplashAd(params, host);
        await(params, host, from);
    }

    /** Waits for the splash loaded since the host's event number from, clicks it, waits for its end. */
    static void await(SplashParams params, HostCallbacks host, int from) throws Exception {
        if (!HostApp.runUntil(() -> since(host, from, "onSplashAdPresent", "onSplashAdFail"), 8000)
                || since(host, from, "onSplashAdFail")) {
            return;
        }
        System.out.print(HostApp.dump(params.getAdContainer()));
        params.getAdContainer().getChildAt(0).performClick();
        HostApp.runUntil(() -> since(host, from, "onSplashAdDismissed"), 8000);
    }

    /** Whether the host heard one of names since its event number from. */
    static boolean since(HostCallbacks host, int from, String... names) {
        for (String event : host.events.subList(from, host.events.size())) {
            for (String name : names) {
                if (event.startsWith(name + "(")) {
                    return true;
                }
            }
        }
        return false;
    }
}
