/*
 * Tests RewardVideoOptions.startRewardActivity: sources are tried in the order of the tt, gdt and
 * SigMob code ids, and the first that has fill plays and hands on the reward. A played ad gives
 * the host the whole PLAYED sequence, no fill anywhere gives only onRewardAdFail, and empty params
 * give no callback. startReward uses a fresh HostCallbacks for each call and waits for a fail or a
 * close; played names the source from the tag of the last reward log line.
 */
package com.norlavio.example;

import android.app.Activity;

import com.norlavio.mob.core.rewardvideo.RewardVideoOptions;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RewardJobTest extends HostSession {

    private static final String SERVED = "{\"serve\": {\"tt-reward\": {\"title\": \"t\"}, \"gdt-reward\": {\"title\": \"g\"},"
            + " \"sigmob-reward\": {\"title\": \"s\"}}}";
    private static final List<String> PLAYED = Arrays.asList("onRewardAdLoaded()", "onRewardAdShow()",
            "onRewardVideoAdFinish()", "onRewardAdSuccess()", "onRewardAdClose()");

    private static String params(String tt, String gdt, String sigMob) {
        return "{\"adSenseId\": \"reward\", \"adToutiaoCodeId\": \"" + tt + "\", \"adGdtCodeId\": \"" + gdt
                + "\", \"adSigMobCodeId\": \"" + sigMob + "\"}";
    }

    private static HostCallbacks startReward(Activity activity, String params, long ms) throws Exception {
        HostCallbacks host = new HostCallbacks();
        RewardVideoOptions.startRewardActivity(activity, params, host);
        HostApp.runUntil(() -> host.has("onRewardAdFail") || host.has("onRewardAdClose"), ms);
        return host;
    }

    /** The source that played: the tag of the plugin's last reward log line, such as sdk_log_tt_reward. */
    private static String played() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Scans backwards so the latest call's log line wins over those of earlier calls in the
        // same test.
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).tag.endsWith("_reward")) {
                return logs.get(i).tag;
            }
        }
        return null;
    }

    @Test
    public void theFirstSourceThatServesPlaysAndHandsOnTheReward() throws Exception {
        start(SERVED);
        assertEquals(PLAYED, startReward(HostApp.hostActivity(), params("tt-reward", "gdt-reward", "sigmob-reward"), 7000).events);
        assertEquals("sdk_log_tt_reward", played());
        assertEquals(PLAYED, startReward(HostApp.hostActivity(), params("tt-none", "gdt-reward", "sigmob-reward"), 7000).events);
        assertEquals("sdk_log_gdt_reward", played());
        assertEquals(PLAYED, startReward(HostApp.hostActivity(), params("tt-none", "gdt-none", "sigmob-reward"), 7000).events);
        assertEquals("sdk_log_sig_reward", played());
    }

    @Test
    public void noFillFromAnySourceFailsAndEmptyParamsGiveNoCall() throws Exception {
        start(SERVED);
        assertEquals(Collections.singletonList("onRewardAdFail()"),
                startReward(HostApp.hostActivity(), params("tt-none", "gdt-none", "sigmob-none"), 7000).events);
        assertEquals(Collections.singletonList("onRewardAdFail()"),
                startReward(HostApp.hostActivity(), "{\"adSenseId\": \"reward\"}", 7000).events);
        assertTrue(startReward(HostApp.hostActivity(), "", 7000).events.isEmpty());
    }

    @Test
    public void aSourceThatCannotAskFailsAtTheOverallTimeout() throws Exception {
        start(SERVED);
        Activity finishing = HostApp.hostActivity();
        finishing.finish();
        // From a finished activity no source can ask; no failure comes within 5500 ms, but one
        // arrives within 3000 ms more, so the overall timeout falls between 5.5 and 8.5 s.
        HostCallbacks host = startReward(finishing, params("tt-reward", "gdt-reward", "sigmob-reward"), 5500);
        assertFalse(host.has("onRewardAdFail"));
        HostApp.runUntil(() -> host.has("onRewardAdFail"), 3000);
        assertEquals(Collections.singletonList("onRewardAdFail()"), host.events);
    }
}
