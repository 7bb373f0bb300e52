/*
 * Runs ExpressAdOptions end to end in a HostSession. Every request goes through one helper that
 * waits for an answer, and the assertions read host.events in order as one text entry per
 * callback.
 */
package com.norlavio.example;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavio.mob.core.express.ExpressAdOptions;
import com.norlavio.mob.core.express.base.INativeExpressAdData;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExpressJobTest extends HostSession {

    /**
     * The served fill answers only code id tt-express, with a single title; other ids get no fill.
     */
    private static final String FILL = "{\"serve\": {\"tt-express\": {\"title\": \"Weekend train tickets\"}}}";

    private Activity activity;

    private void request(String json, long ms) throws Exception {
        // The first call takes the host activity and later calls reuse it, so all requests in a
        // test share one activity.
        activity = activity == null ? HostApp.hostActivity() : activity;
        // Counting events first lets the wait end on an answer to this request, not an earlier
        // one.
        int before = host.events.size();
        ExpressAdOptions.requestExpressNaiveAd(activity, json, ExpressJob.listener(host));
        HostApp.runUntil(() -> ExpressJob.answered(host, before), ms);
    }

    @Test
    public void aServedCodeIdGivesTheRenderedViewAndReportsShowClickAndClose() throws Exception {
        start(FILL);
        request("{\"adSenseId\": \"feed\", \"adToutiaoCodeId\": \"tt-express\", \"expressViewAcceptedWidth\": 340}", 10000);
        assertEquals(1, host.loaded.size());
        View view = ((INativeExpressAdData) host.loaded.get(0)).getAdView();
        assertEquals("Weekend train tickets", ((TextView) ExpressJob.templateView(view, 0)).getText().toString());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        // Attaching the view and running 500 ms lets it be shown, which produces onExpressAdShow
        // before the clicks.
        HostApp.run(500);
        // Template child 0 acts as the ad click, and child 1 closes the ad.
        ExpressJob.templateView(view, 0).performClick();
        ExpressJob.templateView(view, 1).performClick();
        assertEquals(Arrays.asList("onExpressAdLoaded(ToutiaoExpressAd)", "onExpressAdShow()", "onExpressAdClick()",
                "onExpressAdClose()"), host.events);
    }

    @Test
    public void noFillBadJsonAndNoCodeIdEndInOneFailure() throws Exception {
        start(FILL);
        request("{\"adSenseId\": \"feed\", \"adToutiaoCodeId\": \"tt-nobody\"}", 10000);
        request("", 10000);
        request("{adToutiaoCodeId:", 10000);
        // Empty or broken JSON fails at once with the parameter message, while an unserved id
        // fails later with the load message.
        assertEquals(Arrays.asList("onExpressAdFailed(模板广告加载失败！)", "onExpressAdFailed(模板广告参数错误！)",
                "onExpressAdFailed(模板广告参数错误！)"), host.events);

        host.events.clear();
        // Without a code id the request neither fills nor fails at once: nothing arrives within
        // 5000 ms.
        request("{\"adSenseId\": \"feed\"}", 5000);
        assertEquals(Collections.emptyList(), host.events);
        // Waiting up to another 5000 ms, counted from zero events, brings exactly one timeout
        // failure.
        HostApp.runUntil(() -> ExpressJob.answered(host, 0), 5000);
        assertEquals(Collections.singletonList("onExpressAdFailed(模板广告加载超时，请稍后重试！)"), host.events);
    }
}
