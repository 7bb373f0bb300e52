/*
 * Calls WeatherNativeAd's private loadWeatherNativeAd by reflection with a JSON params string,
 * then checks the views handed to host.loaded and the events in host.events. FILL serves a Pangle
 * native card with imageMode 3, a GDT ad with patternType 1 and a Pangle template ad, each under
 * its code id. Each load waits until ExpressJob.answered sees a new host answer after the event
 * count taken before the call. loadedView attaches a loaded view to the activity's content, and
 * the show, click and close checks rely on that.
 */
package com.norlavio.example;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavio.mob.core.weather.ad.WeatherNativeAd;
import com.norlavio.mob.core.weather.base.WrapperWeatherNativeAdData;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WeatherJobTest extends HostSession {

    private static final String FILL = "{\"serve\": {"
            + "\"tt-card\": {\"title\": \"Sunny week sale\", \"desc\": \"Umbrellas at half price\", \"imageMode\": 3,"
            + " \"imageUrl\": \"file:///card.png\", \"iconUrl\": \"file:///icon.png\"},"
            + "\"gdt-health\": {\"title\": \"Pollen alert\", \"desc\": \"Daily pollen for your town\", \"patternType\": 1,"
            + " \"imageUrl\": \"file:///pollen.png\"},"
            + "\"tt-express\": {\"title\": \"Rain jackets\"}}}";

    /**
     * Kept across loads so every loaded view is added to the same activity's content.
     */
    private Activity activity;

    /** The weather app's call: by reflection on the private method of a new WeatherNativeAd. */
    private void load(String params) throws Exception {
        Method load = WeatherNativeAd.class.getDeclaredMethod("loadWeatherNativeAd", Activity.class, String.class, Object.class);
        load.setAccessible(true);
        activity = activity == null ? HostApp.hostActivity() : activity;
        // Events accumulate over a test's loads, so the count taken here lets the wait look only
        // for answers to this call.
        int before = host.events.size();
        load.invoke(new WeatherNativeAd(), activity, params, host);
        HostApp.runUntil(() -> ExpressJob.answered(host, before), 10000);
    }

    private View loadedView(int index) {
        View view = ((WrapperWeatherNativeAdData) host.loaded.get(index)).getView();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        return view;
    }

    @Test
    public void bothNativeStylesShowTheServedAdAndReportShowClickAndClose() throws Exception {
        start(FILL);
        load("{\"adSenseId\": \"weather\", \"adStyleCodeId\": 10002, \"adToutiaoCodeId\": \"tt-card\"}");
        // The assertions read style02 ids from the 10002 card and style03 ids from the 10004 card,
        // so each adStyleCodeId picks its own layout.
        load("{\"adSenseId\": \"weather\", \"adStyleCodeId\": 10004, \"adGdtCodeId\": \"gdt-health\"}");
        assertEquals(2, host.loaded.size());
        View card = loadedView(0);
        View health = loadedView(1);
        HostApp.run(500);
        assertEquals("Sunny week sale", ((TextView) HostApp.find(card, "tv_title_style02")).getText().toString());
        assertEquals("Umbrellas at half price", ((TextView) HostApp.find(card, "tv_desc_style02")).getText().toString());
        assertEquals("Pollen alert", ((TextView) HostApp.find(health, "tv_title_style03")).getText().toString());
        // one show for each card
        assertEquals(2, Collections.frequency(host.events, "onWeatherAdShow()"));

        HostApp.find(card, "tv_title_style02").performClick();
        // The card is clicked through its title and the health ad through its close mark; the host
        // is expected to hear one click and one close.
        HostApp.find(health, "iv_close_style03").performClick();
        HostApp.run(500);
        assertTrue(host.has("onWeatherAdClick"));
        assertTrue(host.has("onWeatherAdClose"));
    }

    @Test
    public void anExpressCodeIdGivesTheTemplateViewAndFallsBackToNativeWhenNotServed() throws Exception {
        start(FILL);
        load("{\"adSenseId\": \"weather\", \"adToutiaoExpressCodeId\": \"tt-express\"}");
        // tt-nobody has no serve entry, so this load must fall back to the native style 10002 with
        // tt-card, and two views are still loaded.
        load("{\"adSenseId\": \"weather\", \"adToutiaoExpressCodeId\": \"tt-nobody\", \"adStyleCodeId\": 10002,"
                + " \"adToutiaoCodeId\": \"tt-card\"}");
        assertEquals(2, host.loaded.size());
        View express = loadedView(0);
        HostApp.run(500);
        assertEquals("Rain jackets", ((TextView) ExpressJob.templateView(express, 0)).getText().toString());
        assertTrue(host.has("onWeatherAdShow"));
        ExpressJob.templateView(express, 0).performClick();
        assertTrue(host.has("onWeatherAdClick"));
        assertEquals("Sunny week sale", ((TextView) HostApp.find(loadedView(1), "tv_title_style02")).getText().toString());
    }

    @Test
    public void unknownStyleAndNoFillFailAndEmptyParamsCallNothing() throws Exception {
        start(FILL);
        load("{\"adSenseId\": \"weather\", \"adStyleCodeId\": 10009, \"adToutiaoCodeId\": \"tt-card\"}");
        // An unknown style id fails at once with this message, before any ad is asked for.
        assertEquals("onWeatherAdFailed(weatherStyle is null)", host.events.get(0));
        load("{\"adSenseId\": \"weather\", \"adStyleCodeId\": 10002, \"adToutiaoCodeId\": \"tt-nobody\", \"adGdtCodeId\": \"gdt-nobody\"}");
        // With no code id served, exactly one more event is recorded, and it is a failure.
        assertEquals(2, host.events.size());
        assertTrue(host.events.get(1).startsWith("onWeatherAdFailed("));
        load("");
        // Empty params bring no callback at all, so the count stays at 2.
        assertEquals(2, host.events.size());
    }
}
