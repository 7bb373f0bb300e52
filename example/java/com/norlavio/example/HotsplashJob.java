/*
 * Example host, not part of the plugin: the hot splash job. The host's splash screen loads its
 * cold splash with "splashScreen" (hot start on) while it is created, then starts. For each item of
 * "calls" the app goes to the background for backgroundMillis and comes back; when the plugin
 * starts the translucent shell, the host launches it, prints its splash container, clicks the
 * splash and waits for the page to finish. At the end it prints the statistics events that the
 * config server stand-in received.
 */
package com.norlavio.example;

import android.app.Activity;
import android.view.ViewGroup;

import com.norlavio.mob.core.splash.SplashAdOptions;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public final class HotsplashJob {

    public static void run(JSONObject input, HostCallbacks host) throws Exception {
        ActivityController<Activity> screen = splashScreen(input.getJSONObject("splashScreen"), host);
        JSONArray calls = input.getJSONArray("calls");
        for (int i = 0; i < calls.length(); i++) {
            long millis = calls.getJSONObject(i).getLong("backgroundMillis");
            System.out.println("app to background for " + millis + " ms, then back");
            Activity shell = backAndForth(screen, millis);
            if (shell == null) {
                System.out.println("  host starts nothing");
                continue;
            }
            ViewGroup container = splashContainer(shell);
            HostApp.runUntil(() -> container.getChildCount() > 0 || shell.isFinishing(), 8000);
            System.out.print(HostApp.dump(container));
            if (container.getChildCount() > 0) {
                container.getChildAt(0).performClick();
            }
            HostApp.runUntil(shell::isFinishing, 8000);
            System.out.println("  hot splash page finishing: " + shell.isFinishing());
        }
        HostApp.run(3000);
        System.out.println("statistics events: " + HostApp.server.getEvents());
    }

    /** The host's splash screen: loads the cold splash in its creation, starts, shows it to its end. */
    static ActivityController<Activity> splashScreen(JSONObject call, HostCallbacks host) throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create();
        SplashJob.SplashParams params = new SplashJob.SplashParams(screen.get(), call);
        int from = host.events.size();
        SplashAdOptions.loadSplashAd(params, host);
        screen.start().resume();
        SplashJob.await(params, host, from);
        return screen;
    }

    /** Sends the app to the background for millis and back; returns the shell launched, or null. */
    static Activity backAndForth(ActivityController<Activity> screen, long millis) throws Exception {
        screen.pause().stop();
        HostApp.run(millis);
        screen.restart().resume();
        return HostApp.launchStarted();
    }

    static ViewGroup splashContainer(Activity shell) {
        return (ViewGroup) HostApp.find(shell.getWindow().getDecorView(), "splash_container");
    }
}
