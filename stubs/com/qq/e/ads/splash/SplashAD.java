/*
 * Stand-in for the GDT ad SDK in this project (not the SDK itself): fetchAndShowIn puts a plain
 * TextView with the title that standin.ServedAds holds for the code id into the container and
 * reports present, exposure and one tick; it is dismissed when clicked (after the click) or when
 * the caller's fetch delay has passed. With nothing registered it reports onNoAD. All callbacks
 * run on the main thread, the ad's "delayMillis" after the fetch.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import standin.ServedAds;

public class SplashAD {

    private final String codeId;
    private final SplashADListener listener;
    private final int fetchDelay;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean dismissed;

    public SplashAD(Activity activity, String codeId, SplashADListener listener, int fetchDelay) {
        this.codeId = codeId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAndShowIn(ViewGroup container) {
        JSONObject served = ServedAds.get(codeId);
        handler.postDelayed(() -> {
            JSONObject ad = ServedAds.get(codeId);
            if (ad == null) {
                listener.onNoAD(new AdError("no fill for " + codeId));
                return;
            }
            TextView view = new TextView(container.getContext());
            view.setText(ad.optString("title"));
            view.setOnClickListener(v -> {
                listener.onADClicked();
                dismiss();
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(fetchDelay);
            handler.postDelayed(this::dismiss, fetchDelay);
        }, served == null ? 0 : served.optLong("delayMillis"));
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
