/*
 * Exercises splash loading through SplashAdOptions.loadSplashAd, with a host that records each
 * callback as a string in host.events. load builds SplashParams from a JSON object holding the
 * sense id, a GDT code id, a Pangle code id and a 3000 ms timeout. It starts the load, then runs
 * the main looper until the host has heard either a present or a fail. shown then reads the title
 * of the view placed in the ad container. Events are cleared between loads so each group of
 * assertions reads only the newest load's callbacks.
 */
package com.norlavio.example;

import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavio.mob.core.splash.SplashAdOptions;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SplashJobTest extends HostSession {

    /**
     * The test expects gdt_first to show the GDT title and pangle_first the Pangle title, so the
     * first adSrcId of each adList picks the source tried first; the serve titles are keyed by the
     * code ids gdt_1 and tt_1.
     */
    private static final String INPUT = "{\"config\": {\"adConfig\": ["
            + "{\"gdt_first\": {\"adList\": [{\"adSrcId\": 10002}, {\"adSrcId\": 10001}]}},"
            + "{\"pangle_first\": {\"adList\": [{\"adSrcId\": 10001}, {\"adSrcId\": 10002}]}}]},"
            + "\"serve\": {\"gdt_1\": {\"title\": \"GDT splash\"}, \"tt_1\": {\"title\": \"Pangle splash\"}}}";

    private SplashJob.SplashParams load(String adSenseId, String gdtCodeId, String ttCodeId) throws Exception {
        SplashJob.SplashParams params = new SplashJob.SplashParams(HostApp.hostActivity(), new JSONObject()
                .put("adSenseId", adSenseId).put("adGdtCodeId", gdtCodeId).put("adToutiaoCodeId", ttCodeId)
                .put("timeoutMillis", 3000));
        SplashAdOptions.loadSplashAd(params, host);
        // A present and a fail both end the wait, so load also serves the no-fill cases; the 10000
        // ms bound stops a load that never answers.
        HostApp.runUntil(() -> host.has("onSplashAdPresent") || host.has("onSplashAdFail"), 10000);
        return params;
    }

    private static String shown(SplashJob.SplashParams params) {
        ViewGroup container = params.getAdContainer();
        return container.getChildCount() == 0 ? null : ((TextView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void splashShowsTheFirstSourceOfTheConfiguredOrderAndReportsToTheHost() throws Exception {
        start(INPUT);
        SplashJob.SplashParams params = load("gdt_first", "gdt_1", "tt_1");
        assertEquals("GDT splash", shown(params));
        params.getAdContainer().getChildAt(0).performClick();
        HostApp.runUntil(() -> host.has("onSplashAdDismissed"), 10000);
        // Present must be the first callback recorded for the load.
        assertEquals("onSplashAdPresent()", host.events.get(0));
        assertTrue(host.has("onSplashAdClicked"));
        assertTrue(host.has("onSplashAdDismissed"));

        host.events.clear();
        params = load("pangle_first", "gdt_1", "tt_1");
        assertEquals("Pangle splash", shown(params));
        params.getAdContainer().getChildAt(0).performClick();
        HostApp.runUntil(() -> host.has("onSplashAdDismissed"), 10000);
        assertTrue(host.has("onSplashAdClicked"));
        assertTrue(host.has("onSplashAdDismissed"));

        host.events.clear();
        // no_config names no adConfig entry, yet the GDT title shows, so a sense id without a
        // configured order still loads, with GDT served first.
        assertEquals("GDT splash", shown(load("no_config", "gdt_1", "tt_1")));
    }

    @Test
    public void aSourceWithoutFillGivesWayToTheNextAndNoFillAtAllFails() throws Exception {
        start(INPUT);
        // gdt_unserved has no serve entry, so GDT gives no fill and the chain moves on to Pangle
        // even under gdt_first.
        assertEquals("Pangle splash", shown(load("gdt_first", "gdt_unserved", "tt_1")));

        host.events.clear();
        // With neither code id served, the host hears a fail and no present, and the container
        // stays empty.
        SplashJob.SplashParams params = load("pangle_first", "gdt_unserved", "tt_unserved");
        assertTrue(host.has("onSplashAdFail"));
        assertFalse(host.has("onSplashAdPresent"));
        assertEquals(0, params.getAdContainer().getChildCount());
    }

    @Test
    public void aSourceStillLoadingWhenTheChainTimesOutIsHeardNoMore() throws Exception {
        start("{\"serve\": {\"gdt_slow\": {\"title\": \"Slow splash\", \"delayMillis\": 7000}}}");
        SplashAdOptions.loadSplashAd(new SplashJob.SplashParams(HostApp.hostActivity(), new JSONObject()
                .put("adSenseId", "slow").put("adGdtCodeId", "gdt_slow").put("timeoutMillis", 8000)), host);
        // Running 9000 ms passes both the slow ad's 7000 ms delay and the 8000 ms timeout; the
        // whole event list must be exactly one fail, with nothing later from the slow source.
        HostApp.run(9000);
        assertEquals("[onSplashAdFail(开屏广告加载超时，请稍后重试！)]", host.events.toString());
    }

    @Test
    public void paramsTheHostCannotAnswerFailAtOnce() throws Exception {
        start(INPUT);
        // A plain Object is not SplashParams; the fail is asserted without running the looper, so
        // it must arrive synchronously.
        SplashAdOptions.loadSplashAd(new Object(), host);
        assertEquals("[onSplashAdFail(core create splash ad fail!)]", host.events.toString());
    }
}
