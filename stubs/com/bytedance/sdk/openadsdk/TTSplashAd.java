/*
 * Stand-in for the Pangle ad SDK in this project (not the SDK itself): a served splash ad, drawn as
 * a plain view with the served title. Setting the listener reports the show, a click on the view
 * reports a click, and the time is over SHOW_MILLIS later, all on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private static final long SHOW_MILLIS = 5000;

    private final Context context;
    private final JSONObject ad;
    private AdInteractionListener listener;
    private View splashView;

    TTSplashAd(Context context, JSONObject ad) {
        this.context = context;
        this.ad = ad;
    }

    public int getInteractionType() {
        return ad.optBoolean("isApp") ? TTAdConstant.INTERACTION_TYPE_DOWNLOAD : TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public View getSplashView() {
        if (splashView == null) {
            TextView view = new TextView(context);
            view.setText(ad.optString("title"));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, getInteractionType());
                }
            });
            splashView = view;
        }
        return splashView;
    }

    /** Nothing is downloaded by the stand-in. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onAdShow(getSplashView(), getInteractionType()));
        handler.postDelayed(listener::onAdTimeOver, SHOW_MILLIS);
    }
}
