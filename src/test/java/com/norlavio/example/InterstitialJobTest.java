/*
 * Tests interstitial loading through InterstitialAdOptions.loadInterstitialAd: which served code
 * id ends up in the dialog, the callbacks the host hears and in what order, and what happens on no
 * fill or empty params. load waits up to 8 s for either a dialog or a failure, runs another 500 ms
 * so show callbacks settle, and returns the latest dialog, or null if none was shown. With express
 * fill present the express ad is shown; without it the native ad opens in an InterstitialDialog; a
 * GDT image list ad that has no images finishes the activity.
 */
package com.norlavio.example;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ads.interstitial.view.InterstitialDialog;

import com.norlavio.mob.core.interstitial.InterstitialAdOptions;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class InterstitialJobTest extends HostSession {

    /**
     * The express fill has only a title; the native fill adds a description, an image and
     * imageMode 3; gdt-list has patternType 3 and no image urls.
     */
    private static final String SERVED = "{\"serve\": {\"tt-express\": {\"title\": \"Express ad\"},"
            + " \"tt-native\": {\"title\": \"Native ad\", \"desc\": \"A longer description\", \"imageUrl\": \"file:///a.png\", \"imageMode\": 3},"
            + " \"gdt-list\": {\"title\": \"Image list ad\", \"patternType\": 3}}}";

    @Before
    public void pacedFrames() {
        // the native dialog's button pulses without end: frames come from the looper
        ShadowChoreographer.setPaused(true);
    }

    private Dialog load(Activity activity, String params) throws Exception {
        InterstitialAdOptions.loadInterstitialAd(activity, params, host);
        HostApp.runUntil(() -> ShadowDialog.getLatestDialog() != null || host.has("onNativeAdFailed"), 8000);
        HostApp.run(500);
        return ShadowDialog.getLatestDialog();
    }

    private static View content(Dialog dialog) {
        // The dialog's content frame: the express ad sits as its first child, and the native
        // layout's views are found by id name under it.
        return dialog.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Test
    public void theExpressInterstitialIsShownAndReportsShowClickClose() throws Exception {
        start(SERVED);
        Dialog dialog = load(HostApp.hostActivity(), "{\"adSenseId\": \"i\", \"adExpressAdTTCodeId\": \"tt-express\","
                + " \"adToutiaoCodeId\": \"tt-native\"}");
        // Inside the express ad group, child 0 is the ad view (clicked next) and child 1 is its
        // close control.
        ViewGroup ad = (ViewGroup) ((ViewGroup) content(dialog)).getChildAt(0);
        assertEquals("Express ad", ((TextView) ad.getChildAt(0)).getText().toString());
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        HostApp.run(500);
        // The express path reports no ad object on load, unlike the native path below, which
        // reports a ToutiaoNativeAd.
        assertEquals(Arrays.asList("onNativeAdLoaded(null)", "onNativeAdShow()", "onNativeAdClick()", "onNativeAdClose()"),
                host.events);
    }

    @Test
    public void withNoExpressFillTheNativeAdOpensInTheDialogAndItsCloseEndsTheScreen() throws Exception {
        start(SERVED);
        Activity activity = HostApp.hostActivity();
        Dialog dialog = load(activity, "{\"adSenseId\": \"i\", \"adExpressAdTTCodeId\": \"tt-none\","
                + " \"adToutiaoCodeId\": \"tt-native\", \"isDelayClose\": true}");
        assertTrue(dialog instanceof InterstitialDialog);
        View root = content(dialog);
        assertEquals("Native ad", ((TextView) HostApp.find(root, "title")).getText().toString());
        assertEquals("A longer description", ((TextView) HostApp.find(root, "desc")).getText().toString());
        // isDelayClose keeps close hidden at first; it shows after the 1000 ms run.
        assertEquals(View.INVISIBLE, HostApp.find(root, "close").getVisibility());
        HostApp.run(1000);
        assertEquals(View.VISIBLE, HostApp.find(root, "close").getVisibility());
        HostApp.find(root, "title").performClick();
        HostApp.find(root, "close").performClick();
        HostApp.run(500);
        assertFalse(dialog.isShowing());
        // Closing the native dialog also finishes the activity that hosted it.
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("onNativeAdLoaded(ToutiaoNativeAd)", "onNativeAdShow()", "onNativeAdClick()",
                "onNativeAdClose()"), host.events);
    }

    @Test
    public void anImageListAdWithoutImagesEndsTheScreen() throws Exception {
        start(SERVED);
        Activity activity = HostApp.hostActivity();
        load(activity, "{\"adSenseId\": \"i\", \"adExpressAdTTCodeId\": \"tt-none\","
                + " \"adToutiaoCodeId\": \"tt-none\", \"adGdtCodeId\": \"gdt-list\"}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCodeIdNobodyServesFailsAndEmptyParamsGiveNoCall() throws Exception {
        start(SERVED);
        assertNull(load(HostApp.hostActivity(), "{\"adSenseId\": \"i\", \"adExpressAdTTCodeId\": \"tt-none\","
                + " \"adToutiaoCodeId\": \"tt-none\", \"adGdtCodeId\": \"gdt-none\"}"));
        assertEquals(1, host.events.size());
        assertTrue(host.has("onNativeAdFailed"));
        // An empty params string gives no callback at all, so the count stays at the single
        // earlier failure.
        assertNull(load(HostApp.hostActivity(), ""));
        assertEquals(1, host.events.size());
    }
}
