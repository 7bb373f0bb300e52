/*
 * Example host, not part of the plugin: the interstitial job. For each item of "calls" it calls
 * InterstitialAdOptions.loadInterstitialAd on a fresh host screen, runs the main looper, dumps the
 * dialog that opened (the SDK's express interstitial or the plugin's native fallback), clicks its
 * title and then closes it with its close mark, as a user would.
 */
package com.norlavio.example;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavio.mob.core.interstitial.InterstitialAdOptions;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

public final class InterstitialJob {

    public static void run(JSONObject input, HostCallbacks host) throws Exception {
        // The dialog's button pulses without end: frames come from the looper, not all at once.
        ShadowChoreographer.setPaused(true);
        JSONArray calls = input.getJSONArray("calls");
        for (int i = 0; i < calls.length(); i++) {
            String params = calls.getJSONObject(i).toString();
            System.out.println("call loadInterstitialAd " + params);
            Activity activity = HostApp.hostActivity();
            Dialog before = ShadowDialog.getLatestDialog();
            int events = host.events.size();
            InterstitialAdOptions.loadInterstitialAd(activity, params, host);
            HostApp.runUntil(() -> ShadowDialog.getLatestDialog() != before || host.events.size() > events
                    && host.events.get(host.events.size() - 1).startsWith("onNativeAdFailed"), 8000);
            HostApp.run(1500);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == before || dialog == null || !dialog.isShowing()) {
                System.out.println("  no dialog shown");
                continue;
            }
            View content = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
            System.out.println("  dialog " + dialog.getClass().getSimpleName() + ":\n" + HostApp.dump(content));
            View title = HostApp.find(content, "title");
            View close = HostApp.find(content, "close");
            if (title == null) {
                title = text(content, null);
                close = text(content, "×");
            }
            System.out.println("  user clicks the title");
            title.performClick();
            HostApp.run(500);
            System.out.println("  user clicks close");
            close.performClick();
            HostApp.run(500);
            System.out.println("  dialog showing: " + dialog.isShowing());
        }
    }

    /** The first TextView with this text (any text when null), as a user would find it. */
    private static View text(View root, String text) {
        if (root instanceof TextView && (text == null || text.contentEquals(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
