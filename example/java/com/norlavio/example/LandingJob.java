/*
 * Example host, not part of the plugin: the landing page job. "loadInteractiveAd" puts the float ad
 * in a host container, clicks it (which opens the landing page) and closes it;
 * "startInteractActivity" opens the landing page with the item's json, then calls the page's
 * bridge (registered as "android") the way the page's script would, one item of "page" each, and
 * prints every javascript: URL the WebView is asked to load in answer. A WebView runs no script
 * here, so the page's calls come from this list.
 */
package com.norlavio.example;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.norlavio.mob.core.base.view.WebViewLayout;
import com.norlavio.mob.core.landing.interact.LandingPageOptions;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public final class LandingJob {

    public static void run(JSONObject input, HostCallbacks host) throws Exception {
        JSONArray calls = input.getJSONArray("calls");
        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            System.out.println("call " + call.getString("call") + " " + call.optString("json"));
            if (call.getString("call").equals("loadInteractiveAd")) {
                floatAd(host);
            } else {
                LandingPageOptions.startInteractActivity(call.optString("json"));
                Activity page = open();
                JSONArray pageCalls = call.optJSONArray("page");
                for (int j = 0; page != null && pageCalls != null && j < pageCalls.length(); j++) {
                    pageCall(page, pageCalls.getJSONObject(j));
                }
            }
        }
    }

    private static void floatAd(HostCallbacks host) throws Exception {
        FrameLayout container = new FrameLayout(HostApp.hostActivity());
        LandingPageOptions.loadInteractiveAd(container, host);
        HostApp.run(500);
        System.out.print(HostApp.dump(container));
        View image = HostApp.find(container, "interactive_float_ad_image");
        if (image != null) {
            image.performClick();
            open();
            HostApp.find(container, "interactive_float_ad_close").performClick();
            System.out.println("  container " + (container.getVisibility() == View.GONE ? "gone" : "visible"));
        }
    }

    /** Launches the page the plugin started and prints what its WebView was asked to load. */
    private static Activity open() throws Exception {
        Activity page = HostApp.launchStarted();
        if (page == null) {
            System.out.println("  no page started");
            return null;
        }
        System.out.println("  page finishing=" + page.isFinishing());
        WebView webView = webView(page);
        if (webView != null) {
            System.out.println("  page loads " + shadowOf(webView).getLastLoadedUrl());
            ReflectionHelpers.setField(shadowOf(webView), "lastUrl", null);
        }
        return page;
    }

    static WebView webView(Activity page) {
        View layout = HostApp.find(page.findViewById(android.R.id.content), "interact_webview_layout");
        return layout == null ? null : ((WebViewLayout) layout).getWebView();
    }

    /** One call of the page's script on window.android, then its answers and the user's taps. */
    private static void pageCall(Activity page, JSONObject call) throws Exception {
        WebView webView = webView(page);
        Object android = shadowOf(webView).getJavascriptInterface("android");
        String method = call.getString("method");
        System.out.println("  page calls android." + method + "(" + call.optString("arg") + ")");
        List<View> animated = animated((View) webView.getParent(), new ArrayList<>());
        if (call.has("arg")) {
            android.getClass().getMethod(method, String.class).invoke(android, call.getString("arg"));
        } else {
            android.getClass().getMethod(method).invoke(android);
        }
        answers(webView, call.optLong("wait", 1000));
        if (call.optBoolean("dump")) {
            System.out.print(HostApp.dump((View) webView.getParent()));
        }
        if (call.has("tap")) {
            View ad = first((View) webView.getParent(), call.getString("tap"));
            System.out.println("  user taps " + call.getString("tap"));
            ad.performClick();
            answers(webView, 1000);
        }
        stopDetached(animated);
    }

    /** The views under root running an animation (the native ad's pulsing button). */
    static List<View> animated(View root, List<View> found) {
        if (root.getAnimation() != null) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            animated(((ViewGroup) root).getChildAt(i), found);
        }
        return found;
    }

    /**
     * Robolectric plays a view animation until it ends, on screen or not, and idling the looper
     * never ends under one that repeats forever; on a device a removed view is no longer drawn, so
     * the host stops the animations of the views the page removed.
     */
    static void stopDetached(List<View> animated) {
        for (View view : animated) {
            if (!view.isAttachedToWindow()) {
                view.clearAnimation();
            }
        }
    }

    /**
     * Runs the main looper one task at a time for ms of its clock (no idling: see stopDetached);
     * prints and returns each URL loaded.
     */
    static List<String> answers(WebView webView, long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ShadowWebView shadow = shadowOf(webView);
        List<String> urls = new ArrayList<>();
        long end = SystemClock.uptimeMillis() + ms;
        long next;
        while ((next = looper.getNextScheduledTaskTime().toMillis()) != 0 && next <= end) {
            looper.runOneTask();
            if (shadow.getLastLoadedUrl() != null) {
                urls.add(shadow.getLastLoadedUrl());
                System.out.println("    page gets " + shadow.getLastLoadedUrl());
                ReflectionHelpers.setField(shadow, "lastUrl", null);
            }
        }
        return urls;
    }

    /** The first view under root of the class with this simple name, as a user would see it. */
    static View first(View root, String className) {
        if (root.getClass().getSimpleName().equals(className)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = first(((ViewGroup) root).getChildAt(i), className);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
