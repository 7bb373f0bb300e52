/*
 * Tests NativeAdOptions.requestNativeAd: how the config orders and filters sources for an
 * adSenseId, falling through to the next source on no fill, and binding a delivered ad. answered
 * waits up to 10 s for a loaded or failed callback, and host.loaded holds delivered ads in order.
 * An adSenseId missing from the config ("unconfigured") tries source 10001 with the tt code id
 * first, then 10002 with the gdt one. The tests clear host.events between requests but not
 * host.loaded, so a loaded size of one after a second request means nothing new was delivered.
 */
package com.norlavio.example;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavio.mob.core.nativead.NativeAdOptions;
import com.norlavio.mob.core.nativead.base.INativeAdData;
import com.norlavio.mob.core.nativead.bean.NativeAdRequestParams;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NativeJobTest extends HostSession {

    /**
     * "inverted" lists 10001 then 10002 with invert_priority 100, and "gdt_only" lists 10002
     * alone; tt_1 and gdt_1 have fill, other code ids have none.
     */
    private static final String INPUT = "{\"config\": {\"adConfig\": ["
            + "{\"inverted\": {\"invert_priority\": 100, \"adList\": [{\"adSrcId\": 10001}, {\"adSrcId\": 10002}]}},"
            + "{\"gdt_only\": {\"adList\": [{\"adSrcId\": 10002}]}}]},"
            + " \"serve\": {\"tt_1\": {\"title\": \"Pangle title\", \"desc\": \"Pangle description, longer\", \"imageMode\": 3,"
            + " \"imageUrl\": \"file:///tt.png\"}, \"gdt_1\": {\"title\": \"GDT title\", \"desc\": \"GDT description, longer\", \"patternType\": 1}}}";

    private static String request(String adSenseId, String ttCodeId, String gdtCodeId) {
        return "{\"adSenseId\": \"" + adSenseId + "\", \"adStyleCodeId\": 10001, \"adToutiaoCodeId\": \"" + ttCodeId
                + "\", \"adGdtCodeId\": \"" + gdtCodeId + "\"}";
    }

    private boolean answered() throws InterruptedException {
        return HostApp.runUntil(() -> host.has("onNativeAdLoaded") || host.has("onNativeAdFailed"), 10000);
    }

    @Test
    public void jsonRequestDeliversTheServedAdWhichBindsAndReportsShowAndClick() throws Exception {
        start(INPUT);
        NativeAdOptions.requestNativeAd(request("unconfigured", "tt_1", "gdt_1"), host);
        assertTrue(answered());
        INativeAdData ad = (INativeAdData) host.loaded.get(0);
        assertEquals(10001, ad.getAdSrc());
        assertEquals("Pangle title", ad.getTitle());
        assertEquals("Pangle description, longer", ad.getDesc());

        Activity activity = HostApp.hostActivity();
        TextView title = new TextView(activity);
        List<View> clickViews = new ArrayList<>(Collections.singletonList(title));
        // The title is both the shown view and the only click view; the returned group must become
        // the content for show and click to be reported.
        ViewGroup bound = ad.bindAdToView(activity, title, 185, clickViews, new ArrayList<View>());
        activity.setContentView(bound);
        HostApp.run(500);
        title.performClick();
        HostApp.run(500);
        assertTrue(HostApp.dump(bound).contains("TextView"));
        assertTrue(host.has("onNativeAdShow"));
        assertTrue(host.has("onNativeAdClick"));
    }

    @Test
    public void configOrdersAndFiltersTheSources() throws Exception {
        start(INPUT);
        // [Pangle, GDT] with invert_priority 100: always inverted, GDT first
        NativeAdOptions.requestNativeAd(request("inverted", "tt_1", "gdt_1"), host);
        assertTrue(answered());
        assertEquals(10002, ((INativeAdData) host.loaded.get(0)).getAdSrc());

        // only GDT configured: Pangle's fill is never asked for
        host.events.clear();
        NativeAdOptions.requestNativeAd(request("gdt_only", "tt_1", "gdt_none"), host);
        assertTrue(answered());
        assertTrue(host.has("onNativeAdFailed"));
        assertEquals(1, host.loaded.size());
    }

    @Test
    public void aNoFillFallsThroughToTheNextSourceAndTheLastOneFails() throws Exception {
        start(INPUT);
        NativeAdRequestParams params = new NativeAdRequestParams();
        params.setAdSenseId("unconfigured");
        params.setAdToutiaoCodeId("tt_none");
        params.setAdGdtCodeId("gdt_1");
        // The typed params overload follows the same path as the json string.
        NativeAdOptions.requestNativeAd(params, host);
        assertTrue(answered());
        // tt_none has no fill, so the request falls through to source 10002 and GDT's fill.
        assertEquals("GDT title", ((INativeAdData) host.loaded.get(0)).getTitle());

        host.events.clear();
        params.setAdGdtCodeId("gdt_none");
        NativeAdOptions.requestNativeAd(params, host);
        assertTrue(answered());
        assertTrue(host.has("onNativeAdFailed"));
        assertEquals(1, host.loaded.size());
    }

    @Test
    public void anEmptyRequestGivesNoCall() throws Exception {
        start(INPUT);
        NativeAdOptions.requestNativeAd("", host);
        NativeAdOptions.requestNativeAd("not json", host);
        NativeAdOptions.requestNativeAd((NativeAdRequestParams) null, host);
        // Waits the full 10 s and gets false: none of the empty, unparsable or null requests calls
        // back.
        assertFalse(answered());
        assertTrue(host.events.isEmpty());
    }
}
