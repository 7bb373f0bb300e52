/*
 * Tests the interactive landing feature: the float ad placed in a host container, and the shell
 * activity whose WebView exposes an InteractJsInterface named "android". open calls
 * startInteractActivity, takes the activity it launched and keeps its WebView and JS interface in
 * fields for the calls that follow. The page's calls are answered by loading javascript: URLs,
 * which LandingJob.answers collects over a time window; tests drain answers once after opening so
 * that the page load's own output is not counted. TuiA show and click reports are read from log
 * lines under one tag.
 */
package com.norlavio.example;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.norlavio.mob.core.base.view.WebViewLayout;
import com.norlavio.mob.core.landing.base.InteractJsInterface;
import com.norlavio.mob.core.landing.interact.LandingPageOptions;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LandingJobTest extends HostSession {

    /**
     * tt-native is a full native ad, tt-reward plays a reward video, and tuia-slot carries the
     * token expected back in onAdLoaded.
     */
    private static final String FILL = "{\"serve\": {"
            + "\"tt-native\": {\"title\": \"Spring sale\", \"desc\": \"Two novels for the price of one\", \"imageMode\": 3,"
            + " \"imageUrl\": \"file:///sale.png\", \"iconUrl\": \"file:///icon.png\"},"
            + "\"tt-reward\": {\"title\": \"Watch for coins\"},"
            + "\"tuia-slot\": {\"token\": \"tuia-token-42\"}}}";

    /**
     * Placement passed to showNativeAd: where the image and button sit in the page and their
     * sizes, plus the button image url.
     */
    private static final String AD_PLACE = "{\"img\": {\"top\": 100, \"width\": 340},"
            + " \"btn\": {\"top\": 280, \"width\": 200, \"height\": 44, \"url\": \"file:///btn.png\"}}";

    private WebView webView;
    private InteractJsInterface android;

    /** The host's call, then the shell activity it is asked to start. */
    private Activity open(String json) throws Exception {
        LandingPageOptions.startInteractActivity(json);
        Activity page = HostApp.launchStarted();
        // Null when the call started no activity, as for an empty json; the fields then keep their
        // earlier values.
        if (page != null) {
            webView = LandingJob.webView(page);
            android = (InteractJsInterface) shadowOf(webView).getJavascriptInterface("android");
        }
        return page;
    }

    private List<String> answers(long ms) {
        return LandingJob.answers(webView, ms);
    }

    private static List<String> tuiaReports() {
        List<String> reports = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tuia_standin")) {
            reports.add(item.msg);
        }
        return reports;
    }

    @Test
    public void floatAdIsShownAndItsClickOpensTheLandingPageAndCloseHidesIt() throws Exception {
        start(FILL);
        FrameLayout container = new FrameLayout(HostApp.hostActivity());
        // The float ad view is added at once, since the child count is checked without running the
        // looper.
        LandingPageOptions.loadInteractiveAd(container, host);
        assertEquals(1, container.getChildCount());
        assertTrue(host.has("onInterActiveAdShow"));

        HostApp.find(container, "interactive_float_ad_image").performClick();
        assertTrue(host.has("onInterActiveAdClick"));
        Activity page = HostApp.launchStarted();
        assertNotNull(page);
        // The click opens a fixed landing URL rather than one taken from the served ad.
        assertEquals("https://pages.example/landing.html", shadowOf(LandingJob.webView(page)).getLastLoadedUrl());

        HostApp.find(container, "interactive_float_ad_close").performClick();
        assertTrue(host.has("onInterActiveAdClose"));
        // Close hides the whole container, not just the ad view.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void landingPageLoadsTheTargetUrlAndAnswersThePageCalls() throws Exception {
        start(FILL);
        open("{\"targetUrl\": \"file:///pages/interact.html\"}");
        assertEquals("file:///pages/interact.html", shadowOf(webView).getLastLoadedUrl());
        answers(500);

        android.getDeviceInfo();
        // userId is empty and packageName is the app's own.
        assertEquals(Arrays.asList("javascript:onDeviceInfo('{\"userId\":\"\",\"packageName\":\""
                + HostApp.app.getPackageName() + "\"}')"), answers(500));

        android.requestNativeAd("{\"adSenseId\": \"landing\", \"adToutiaoCodeId\": \"tt-native\"}");
        // The loaded answer carries the served ad's description.
        assertEquals(Arrays.asList("javascript:onNativeAdLoaded('Two novels for the price of one')"), answers(2000));
        WebViewLayout layout = (WebViewLayout) webView.getParent();
        android.showNativeAd(AD_PLACE);
        assertEquals(Arrays.asList("javascript:onNativeAdShow()"), answers(1000));
        // showNativeAd adds one view beside the WebView; closeNativeAd removes it, bringing the
        // count back to 1.
        assertEquals(2, layout.getChildCount());
        LandingJob.first(layout, "RoundImageView").performClick();
        assertTrue(answers(500).contains("javascript:onNativeAdClick()"));
        // Animated views are collected before the close so their animations can be stopped once
        // closeNativeAd detaches them.
        List<View> animated = LandingJob.animated(layout, new ArrayList<>());
        android.closeNativeAd();
        answers(500);
        assertEquals(1, layout.getChildCount());
        LandingJob.stopDetached(animated);

        android.openRewardVideo("{\"adSenseId\": \"landing\", \"adToutiaoCodeId\": \"tt-reward\"}");
        List<String> reward = answers(8000);
        // containsAll rather than equals, since other answers may come in between; the message
        // prints the full list on failure.
        assertTrue(reward.toString(), reward.containsAll(Arrays.asList("javascript:onRewardAdShow()",
                "javascript:onRewardVideoAdFinish()", "javascript:onRewardAdSuccess()", "javascript:onRewardAdClose()")));

        android.getTuiACustomAd("tuia-slot");
        assertEquals(Arrays.asList("javascript:onAdLoaded('tuia-token-42')"), answers(500));
        android.doShow();
        android.doClick();
        // doShow and doClick answer nothing to the page; their effect appears only as the TuiA log
        // lines.
        assertEquals(new ArrayList<String>(), answers(500));
        // the TuiA ad loaded for the page is reported as shown, then clicked
        assertEquals(Arrays.asList("reportShow tuia-slot", "onAdClicked tuia-slot"), tuiaReports());
    }

    @Test
    public void requestsNobodyServesAnswerThePageWithFailures() throws Exception {
        start(FILL);
        open("{\"targetUrl\": \"file:///pages/interact.html\"}");
        answers(500);
        android.showNativeAd(AD_PLACE);
        android.requestNativeAd("{\"adSenseId\": \"landing\", \"adToutiaoCodeId\": \"tt-nobody\"}");
        // Both showNativeAd before any ad is loaded and a request with no fill answer
        // onNativeAdFailed.
        assertEquals(Arrays.asList("javascript:onNativeAdFailed()", "javascript:onNativeAdFailed()"), answers(8000));
        android.openRewardVideo("{\"adSenseId\": \"landing\", \"adToutiaoCodeId\": \"tt-nobody\"}");
        assertEquals(Arrays.asList("javascript:onRewardAdFail()"), answers(8000));
        android.getTuiACustomAd("tuia-nobody");
        assertEquals(Arrays.asList("javascript:onAdFail()"), answers(500));
    }

    @Test
    public void anEmptyJsonStartsNoPageAndAnUnparsableOneFinishesIt() throws Exception {
        start(FILL);
        // An empty json starts no page, while one that does not parse starts a page that finishes
        // before loading any URL.
        assertNull(open(""));
        Activity page = open("not a json");
        assertTrue(page.isFinishing());
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }
}
