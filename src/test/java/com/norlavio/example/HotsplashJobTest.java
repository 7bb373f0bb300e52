/*
 * Checks that returning to the foreground after the configured hot splash interval opens the hot
 * splash, by driving the cold splash screen through HotsplashJob and inspecting the shell activity
 * that gets launched. Each test starts the host with input(interval), opens the cold splash
 * screen, then sends it to the background for 1500 ms and back with backAndForth, which returns
 * the launched shell or null. clickThrough waits for the served ad in the shell's container and
 * ends the splash with a click. The interval against the 1500 ms absence decides each case: 200
 * and 1000 ms are shorter, 600000 ms is longer.
 */
package com.norlavio.example;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavio.mob.core.splash.SplashAdOptions;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HotsplashJobTest extends HostSession {

    /** The hot splash reads its ids by the reader app's package: source 10007, YOUR_APP_KEY_1 / YOUR_SLOT_ID_1. */
    private static String input(long interval) {
        // Source 10007 lists sources 10002 then 10001; serve gives fill for the cold splash code
        // id and for the hot splash key, each shown as a view with the title the tests check.
        return "{\"config\": {\"hotSplashInterval\": " + interval + ", \"adConfig\": ["
                + "{\"10007\": {\"adList\": [{\"adSrcId\": 10002}, {\"adSrcId\": 10001}]}}]},"
                + "\"serve\": {\"gdt_1\": {\"title\": \"GDT splash\"}, \"YOUR_APP_KEY_1\": {\"title\": \"Hot splash\"}}}";
    }

    private ActivityController<Activity> splashScreen() throws Exception {
        return HotsplashJob.splashScreen(new JSONObject().put("adSenseId", "splash").put("adGdtCodeId", "gdt_1")
                .put("timeoutMillis", 3000).put("isSupportHotStartAd", true), host);
    }

    /** Shows the hot splash in the launched shell to its end, by a click. */
    private static void clickThrough(Activity shell) throws Exception {
        assertNotNull(shell);
        ViewGroup container = HotsplashJob.splashContainer(shell);
        // Also stops waiting if the shell finishes without an ad, so that case fails at the next
        // assertion instead of waiting the full 10 s.
        HostApp.runUntil(() -> container.getChildCount() > 0 || shell.isFinishing(), 10000);
        assertEquals("Hot splash", ((TextView) container.getChildAt(0)).getText().toString());
        container.getChildAt(0).performClick();
        HostApp.runUntil(shell::isFinishing, 10000);
        assertTrue(shell.isFinishing());
    }

    @Test
    public void backToForegroundOpensTheHotSplashWhichReportsItsStatistics() throws Exception {
        start(input(1000));
        ActivityController<Activity> screen = splashScreen();
        assertTrue(host.has("onSplashAdDismissed"));
        Activity shell = HotsplashJob.backAndForth(screen, 1500);
        assertNotNull(shell);
        assertEquals("com.norlavio.mob.core.splash.activity.HotSplashActivity",
                shell.getIntent().getStringExtra("mobAds.load_class_name"));
        clickThrough(shell);
        // Statistics reach the server asynchronously, so the test waits for at least five events
        // and then sorts the ids, which makes the check independent of arrival order.
        HostApp.runUntil(() -> HostApp.server.getEvents().size() >= 5, 20000);
        List<String> ids = new ArrayList<>();
        for (ConfigServer.Event event : HostApp.server.getEvents()) {
            ids.add(event.eventId);
        }
        ids.sort(null);
        assertEquals("[590, 591, 592, 593, 594]", ids.toString());
    }

    @Test
    public void backLeavesTheHotSplash() throws Exception {
        start(input(1000));
        Activity shell = HotsplashJob.backAndForth(splashScreen(), 1500);
        shell.onBackPressed();
        assertTrue(shell.isFinishing());
    }

    @Test
    public void eachReturnPastTheIntervalOpensTheHotSplashAgain() throws Exception {
        start(input(200));
        ActivityController<Activity> screen = splashScreen();
        // With a 200 ms interval, each 1500 ms absence is longer, so both round trips launch a
        // shell.
        clickThrough(HotsplashJob.backAndForth(screen, 1500));
        clickThrough(HotsplashJob.backAndForth(screen, 1500));
    }

    @Test
    public void noHotSplashWithinTheIntervalOfTheLastOne() throws Exception {
        start(input(600000));
        ActivityController<Activity> screen = splashScreen();
        clickThrough(HotsplashJob.backAndForth(screen, 1500));
        // The second return comes far inside the 600000 ms interval, so no shell is launched.
        assertNull(HotsplashJob.backAndForth(screen, 1500));
    }

    @Test
    public void noHotSplashOnceTheHostPageIsDestroyed() throws Exception {
        start(input(1000));
        ActivityController<Activity> screen = splashScreen();
        // Marks the host page as destroyed before the round trip, which must keep the hot splash
        // from opening.
        SplashAdOptions.setPageDestroyState(true);
        assertNull(HotsplashJob.backAndForth(screen, 1500));
    }
}
