/*
 * Checks that starting the session with an empty config sets CoreInit.sContext to the test
 * application and fills LocationHelper.ip. It then checks that ActivityLifeDispatcher tells a
 * NovelActivityLifeListener when the app as a whole moves to the foreground or the background,
 * rather than once for each activity.
 */
package com.norlavio.example;

import android.app.Activity;

import app.lifecycle.ActivityLifeDispatcher;
import app.plugin.path.LocationHelper;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.novel.base.NovelActivityLifeListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class StartJobTest extends HostSession {

    @Test
    public void coreInitStartsTheLifecycleDispatchAndTheIpLookup() throws Exception {
        start("{}");
        assertSame(HostApp.app, CoreInit.sContext);
        assertEquals("127.0.0.1", LocationHelper.ip);

        List<String> heard = new ArrayList<>();
        ActivityLifeDispatcher.getInstance().addListener(new NovelActivityLifeListener() {
            @Override
            public void onAppToForeground() {
                heard.add("foreground");
            }

            @Override
            public void onAppToBackground() {
                heard.add("background");
            }
        });
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        // The single entry is the foreground from setting up the activities; stopping the first
        // while the second is still started adds nothing.
        assertEquals(1, heard.size());
        second.pause().stop();
        // Stopping the last started activity reports background, and restarting it reports
        // foreground again.
        second.restart().resume();
        assertEquals("[foreground, background, foreground]", heard.toString());
    }
}
