/*
 * Example host, not part of the plugin: the express (template) ad job. For each item of "calls" it
 * calls ExpressAdOptions.requestExpressNaiveAd with the item's json. The listener it hands in is
 * the plugin's interface INativeExpressListener, which the host implements with a
 * java.lang.reflect.Proxy that passes each call on to its callback object by name. A returned ad's
 * view is put on the host screen (which shows it) and dumped, then its title is clicked and its
 * close mark pressed.
 */
package com.norlavio.example;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavio.mob.core.express.ExpressAdOptions;
import com.norlavio.mob.core.express.base.INativeExpressAdData;
import com.norlavio.mob.core.express.base.INativeExpressListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Proxy;

public final class ExpressJob {

    public static void run(JSONObject input, HostCallbacks host) throws Exception {
        Activity activity = HostApp.hostActivity();
        JSONArray calls = input.getJSONArray("calls");
        for (int i = 0; i < calls.length(); i++) {
            Object json = calls.getJSONObject(i).get("json");
            System.out.println("call " + calls.getJSONObject(i).optString("name") + ": requestExpressNaiveAd(" + json + ")");
            int before = host.events.size();
            int loaded = host.loaded.size();
            ExpressAdOptions.requestExpressNaiveAd(activity, json.toString(), listener(host));
            HostApp.runUntil(() -> answered(host, before), 10000);
            if (host.loaded.size() > loaded) {
                View view = ((INativeExpressAdData) host.loaded.get(loaded)).getAdView();
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
                HostApp.run(500);
                System.out.print(HostApp.dump(view));
                templateView(view, 0).performClick();
                templateView(view, 1).performClick();
                HostApp.run(500);
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /** The host's listener: each call goes to the callback object's method of the same name. */
    static INativeExpressListener listener(HostCallbacks host) {
        return (INativeExpressListener) Proxy.newProxyInstance(INativeExpressListener.class.getClassLoader(),
                new Class<?>[]{INativeExpressListener.class}, (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(host, args)
                        : HostCallbacks.class.getMethod(method.getName(), method.getParameterTypes()).invoke(host, args));
    }

    /** Whether a load or failure callback came after the first before events. */
    static boolean answered(HostCallbacks host, int before) {
        for (int i = before; i < host.events.size(); i++) {
            if (host.events.get(i).matches("on\\w+Ad(Loaded|Failed)\\(.*")) {
                return true;
            }
        }
        return false;
    }

    /** The index-th TextView of the template ad's view, which has no id names (title, close mark). */
    static View templateView(View root, int index) {
        for (View v = root; v instanceof ViewGroup; v = ((ViewGroup) v).getChildAt(0)) {
            ViewGroup group = (ViewGroup) v;
            if (group.getChildCount() > index && group.getChildAt(index) instanceof TextView) {
                return group.getChildAt(index);
            }
        }
        return root;
    }
}
