/*
 * Tests GlobalConfigManager in a HostSession started with a served config. The first test checks
 * that each lookup reads the served values, and that those values survive a fresh manager loading
 * while the server fails. The second checks the defaults returned for positions the config does
 * not describe.
 */
package com.norlavio.example;

import app.config.GlobalConfigManager;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ConfigJobTest extends HostSession {

    /**
     * Two positions: splash has only an ad source list, and novel has only the self-draw, click
     * and priority fields.
     */
    private static final String CONFIG = "{\"config\": {\"hotSplashInterval\": 1000, \"adConfig\": ["
            + "{\"splash\": {\"adList\": [{\"adSrcId\": 10002}, {\"adSrcId\": 10001}]}},"
            + "{\"novel\": {\"self_draw\": true, \"click_percent\": 30, \"invert_priority\": 1}}]}}";

    @Test
    public void startLoadsTheServedConfigAndKeepsItWhenTheServerFails() throws Exception {
        start(CONFIG);
        GlobalConfigManager config = GlobalConfigManager.getInstance();
        assertEquals(1000L, config.getHotSplashInterval());
        // Ids come back in served order, 10002 before 10001, not sorted.
        assertEquals(Arrays.asList(10002, 10001), config.getAdSrcIds("splash"));
        assertTrue(config.isSelfDraw("novel"));
        assertEquals(30, config.getClickPercent("novel"));
        assertEquals(1, config.getInvertPriority("novel"));

        HostApp.server.setFailing(true);
        // Dropping the singleton forces a new manager, so the values checked next cannot come from
        // the old instance's fields.
        GlobalConfigManager.instance = null;
        GlobalConfigManager.getInstance().load();
        // Gives the failed request time to settle before the values are read.
        HostApp.run(1000);
        assertEquals(1000L, GlobalConfigManager.getInstance().getHotSplashInterval());
        assertEquals(Arrays.asList(10002, 10001), GlobalConfigManager.getInstance().getAdSrcIds("splash"));
    }

    @Test
    public void lookupsOfAnUnknownPositionGiveTheirDefaults() throws Exception {
        start(CONFIG);
        GlobalConfigManager config = GlobalConfigManager.getInstance();
        assertFalse(config.isSelfDraw("nowhere"));
        assertEquals(0, config.getClickPercent("nowhere"));
        assertNull(config.getAdSrcIds("nowhere"));
        // novel is a known position but has no adList, so its id list is null, the same as for an
        // unknown position.
        assertNull(config.getAdSrcIds("novel"));
        // An empty position name is treated as unknown.
        assertEquals(0, config.getInvertPriority(""));
    }
}
