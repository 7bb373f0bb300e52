/*
 * Tests novel reader ad styles loaded through NovelJob.load: the style chosen by adStyleCodeId and
 * ad pattern, the shown card's text and callbacks, its animations and timer, and night colours
 * taken from the reader's preferences. load clears the host's events and loaded ads and takes the
 * current host activity as the reader before every call, so several loads in one test are checked
 * independently. shown also sets the loaded view as the reader's content and runs 500 ms so show
 * and layout happen. loaded returns the first delivered WrapperNovelNativeAdData.
 */
package com.norlavio.example;

import ad.novel.chapter.BottomBannerStyle;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavio.mob.core.novel.base.WrapperNovelNativeAdData;
import com.norlavio.mob.core.novel.view.SweepGradientView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class NovelJobTest extends HostSession {

    /**
     * "novel" is self drawn and "novel_express" is not; tt_video, gdt_video and gdt_list give the
     * fills the style and failure cases below need, with gdt_list serving no images.
     */
    private static final String INPUT = "{\"config\": {\"adConfig\": [{\"novel\": {\"self_draw\": true}},"
            + " {\"novel_express\": {\"self_draw\": false}}]},"
            + " \"serve\": {\"tt_1\": {\"title\": \"Chapter title\", \"desc\": \"Chapter description, longer\","
            + " \"imageMode\": 3, \"imageUrl\": \"file:///c.png\"},"
            + " \"tt_video\": {\"title\": \"Video title\", \"desc\": \"Video description\", \"imageMode\": 15},"
            + " \"gdt_video\": {\"title\": \"GDT video\", \"desc\": \"GDT video description\", \"patternType\": 2},"
            + " \"gdt_list\": {\"title\": \"GDT image list\", \"patternType\": 3},"
            + " \"tt_express\": {\"title\": \"Express title\"}}}";

    private Activity reader;

    @Before
    public void pauseFrames() {
        // the styles' animations repeat about forever: frames come with the looper's clock
        ShadowChoreographer.setPaused(true);
    }

    private static String slot(String adSenseId, int style, String ttCodeId, String gdtCodeId) {
        return "{\"appId\": \"30002\", \"adSenseId\": \"" + adSenseId + "\", \"adStyleCodeId\": " + style
                + ", \"adToutiaoCodeId\": \"" + ttCodeId + "\", \"adGdtCodeId\": \"" + gdtCodeId + "\"}";
    }

    /** The reader's call by reflection; true when it heard loaded or failed. */
    private boolean load(String slot) throws Exception {
        host.events.clear();
        host.loaded.clear();
        reader = HostApp.hostActivity();
        NovelJob.load(reader, slot, host);
        // False after 10 s when neither a loaded nor a failed callback came.
        return HostApp.runUntil(() -> host.has("onNovelAdLoaded") || host.has("onNovelAdFailed"), 10000);
    }

    /** Loads the slot and shows its view in the reader screen. */
    private View shown(String slot) throws Exception {
        assertTrue(load(slot));
        reader.setContentView(loaded().getView());
        HostApp.run(500);
        return loaded().getView();
    }

    private WrapperNovelNativeAdData loaded() {
        return (WrapperNovelNativeAdData) host.loaded.get(0);
    }

    @Test
    public void chapterCardShowsTheServedAdAndReportsClickAndClose() throws Exception {
        start(INPUT);
        View view = shown(slot("novel", 10001, "tt_1", "gdt_none"));
        assertEquals("NovelChapterStyleAd", loaded().getNovelStyle().getClass().getSimpleName());
        assertEquals("Chapter title", ((TextView) HostApp.find(view, "view_action_layout_title")).getText().toString());
        assertEquals("Chapter description, longer", ((TextView) HostApp.find(view, "view_action_layout_desc")).getText().toString());

        HostApp.find(view, "view_action_layout_title").performClick();
        HostApp.find(view, "view_action_layout_close").performClick();
        HostApp.run(500);
        assertTrue(host.has("onNovelAdShow"));
        assertTrue(host.has("onNovelAdClick"));
        assertTrue(host.has("onNovelAdClose"));
    }

    @Test
    public void theSweepBorderKeepsOneAnimationThroughSizeChanges() throws Exception {
        start(INPUT);
        SweepGradientView sweep = (SweepGradientView) HostApp.find(shown(slot("novel", 10001, "tt_1", "gdt_none")), "view_sweep");
        ValueAnimator first = sweep.mValueAnimator;
        // Halving the width changes the size: the first animator must stop and a new one run, so
        // only one ever animates.
        sweep.layout(0, 0, sweep.getWidth() / 2, sweep.getHeight());
        assertFalse(first.isRunning());
        assertTrue(sweep.mValueAnimator.isRunning());
    }

    @Test
    public void theExpressCardCanBeBuiltAgainInItsFrame() throws Exception {
        start(INPUT);
        assertTrue(load("{\"appId\": \"30002\", \"adSenseId\": \"novel_express\", \"adStyleCodeId\": 10001,"
                + " \"adToutiaoCodeId\": \"tt_1\", \"adToutiaoExpressCodeId\": \"tt_express\"}"));
        ViewGroup frame = (ViewGroup) loaded().getView();
        // Building the express style again returns the same frame, still holding one child, so a
        // rebuild does not stack cards.
        assertSame(frame, loaded().getNovelStyle().createView(reader, null, null));
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void theBottomBannerEndsItsTimerWhenItLeavesTheScreen() throws Exception {
        start(INPUT);
        View view = shown(slot("novel", 10002, "tt_1", "gdt_none"));
        ((ViewGroup) view.getParent()).removeView(view);
        // Removing the view cancels the banner's timer; a cancelled java.util.Timer throws
        // IllegalStateException on schedule.
        Timer timer = ((BottomBannerStyle) loaded().getNovelStyle()).timer;
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void styleFollowsTheStyleCodeAndThePattern() throws Exception {
        start(INPUT);
        // Each case is style code, tt code id, and the expected style class.
        String[][] cases = {
                {"10001", "tt_video", "NovelVideoStyleAd"},
                {"10002", "tt_1", "BottomBannerStyle"},
                {"10003", "tt_1", "ExitDialogStyle"},
                {"10004", "tt_1", "NovelTopStyleAd"},
                {"10005", "tt_1", "PlayerBottomStyle"},
        };
        for (String[] c : cases) {
            assertTrue(c[0], load(slot("novel", Integer.parseInt(c[0]), c[1], "gdt_none")));
            assertEquals(c[0], c[2], loaded().getNovelStyle().getClass().getSimpleName());
        }
        // no video in the exit dialog
        assertTrue(load(slot("novel", 10003, "tt_none", "gdt_video")));
        // Style 10003 is the exit dialog, and the GDT video fill finds no style for it, so loading
        // fails.
        assertEquals("[onNovelAdFailed(novelStyle is null)]", host.events.toString());
    }

    @Test
    public void readerBackgroundSwitchesTheCardToNightColours() throws Exception {
        start(INPUT);
        View view = shown(slot("novel", 10001, "tt_1", "gdt_none"));
        TextView title = (TextView) HostApp.find(view, "view_action_layout_title");
        assertEquals(Color.parseColor("#59462E"), title.getCurrentTextColor());

        // The card follows the reader background stored under current_reader_bg; a dark value
        // switches the title colour.
        reader.getSharedPreferences("sdk_sp_config", Context.MODE_PRIVATE).edit().putString("current_reader_bg", "#101010").commit();
        HostApp.run(500);
        assertEquals(Color.parseColor("#FFAFAFAF"), title.getCurrentTextColor());
    }

    @Test
    public void emptyAdSenseIdRequestsNothingAndNoFillFails() throws Exception {
        start(INPUT);
        // An empty adSenseId requests nothing, so load times out with no events.
        assertFalse(load(slot("", 10001, "tt_1", "gdt_none")));
        assertTrue(host.events.isEmpty());

        assertTrue(load(slot("novel", 10001, "tt_none", "gdt_none")));
        assertTrue(host.has("onNovelAdFailed"));
        assertTrue(host.loaded.isEmpty());

        // an image-list ad without images gives the card nothing to show
        assertTrue(load(slot("novel", 10001, "tt_none", "gdt_list")));
        // Fill arrives but the card has no content view, so the failure is reported with that
        // reason.
        assertEquals("[onNovelAdFailed(content view is null)]", host.events.toString());
    }
}
