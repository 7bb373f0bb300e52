/*
 * Example host, not part of the plugin: what the host app does around the plugin. It keeps the
 * plugin file mobAds.jar in its files dir, points the plugin's server setting at the config server
 * stand-in, registers the ad-network fill from the input, calls CoreInit, runs the main looper,
 * launches the shell activities the plugin starts, and prints the views it gets back.
 */
package com.norlavio.example;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.plugin.path.LocationHelper;
import app.plugin.path.PrefsHelper;

import com.norlavio.mob.core.CoreInit;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ConfigServer;
import standin.ServedAds;

import static org.robolectric.Shadows.shadowOf;

public final class HostApp {

    public static ConfigServer server;
    public static Application app;
    /** The shells launched for the plugin whose pages have not finished yet. */
    static final List<ActivityController<? extends Activity>> shells = new ArrayList<>();

    /** The host's start: plugin file, server setting, ad fill, then CoreInit and its config load. */
    public static Application start(JSONObject input) throws Exception {
        app = RuntimeEnvironment.getApplication();
        shells.clear();
        Files.copy(Paths.get(System.getProperty("plugin.jar", "target/mobAds.jar")), new File(app.getFilesDir(), "mobAds.jar").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        JSONObject config = input.optJSONObject("config");
        server = ConfigServer.start(0, config == null ? "" : config.toString());
        System.setProperty("mobads.server", server.baseUrl());
        ServedAds.clear();
        JSONObject serve = input.optJSONObject("serve");
        for (Iterator<String> ids = serve == null ? null : serve.keys(); ids != null && ids.hasNext(); ) {
            String id = ids.next();
            ServedAds.serve(id, serve.getJSONObject(id));
        }
        CoreInit.init(app);
        // until the plugin has its public IP and has cached the served config
        String served = config == null ? "" : config.toString();
        runUntil(() -> !"0.0.0.0".equals(LocationHelper.ip)
                && (served.isEmpty() || served.equals(PrefsHelper.getConfigString("global_config", ""))), 20000);
        return app;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper for ms of its clock, giving worker threads real time to answer. */
    public static void run(long ms) throws InterruptedException {
        runUntil(() -> false, ms);
    }

    public static boolean runUntil(BooleanSupplier done, long ms) throws InterruptedException {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            closeFinished();
        }
        return done.getAsBoolean();
    }

    /** As Android does, the shell of a finished page is paused, stopped and destroyed. */
    private static void closeFinished() {
        for (Iterator<ActivityController<? extends Activity>> it = shells.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> shell = it.next();
            if (shell.get().isFinishing()) {
                it.remove();
                shell.pause().stop().destroy();
            }
        }
    }

    /** A plain host screen, for the entry points that take the host's Activity. */
    public static Activity hostActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Launches the activity that the plugin last started (a shell activity), or returns null. */
    public static Activity launchStarted() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        System.out.println("  host starts " + intent.getComponent().getShortClassName()
                + " with " + intent.getStringExtra("mobAds.load_class_name"));
        return launch(intent);
    }

    /** Launches the shell activity of the intent, which runUntil closes once its page finishes. */
    public static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> shell = Robolectric.buildActivity(type, intent).setup();
        shells.add(shell);
        return shell.get();
    }

    /** A short dump of a view tree: class, id name, text, visibility. */
    public static String dump(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, "    ", out);
        return out.toString();
    }

    private static void dump(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception e) {
                out.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " gone" : " invisible");
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** The first view under root whose id name contains part, as a user would find it. */
    public static View find(View root, String part) {
        if (root.getId() != View.NO_ID) {
            try {
                if (root.getResources().getResourceEntryName(root.getId()).contains(part)) {
                    return root;
                }
            } catch (Exception ignored) {
                // an id with no name
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
