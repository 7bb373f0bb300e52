/*
 * Receives the Toutiao load result for one chain ad. An error, a null ad or an SDK timeout is
 * reported as a chain failure. A loaded ad has its view put into the params container and gets its
 * interaction and download listeners bound. Presentation is only reported later, through the
 * interaction listener's onAdShow.
 */
package app.splash.chain;

import app.plugin.path.Logger;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.norlavio.mob.core.splash.bean.SplashRequestParams;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class TtSplashLoadListener implements TTAdNative.SplashAdListener {
    public final TtSplashChainAd chainAd;
    public final SplashRequestParams params;
    public final Activity activity;

    public TtSplashLoadListener(TtSplashChainAd chainAd, SplashRequestParams params,
                                Activity activity) {
        this.chainAd = chainAd;
        this.params = params;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Logger.error("tt_splash", "onError:" + (TextUtils.isEmpty(message) ? "" : message));
        // The SDK message is only logged. The chain ad reports its own fixed message anyway.
        chainAd.onSplashAdFail("onError");
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        Logger.error("tt_splash", "onSphVsLoad");
        if (ttSplashAd == null) {
            chainAd.onSplashAdFail("ttSphObject is null");
            return;
        }
        View view = ttSplashAd.getSplashView();
        ViewGroup container = params.getAdContainer();
        // The view is added only while the ad is unfinished, the view and container exist and the
        // activity is not finishing. removeAllViews clears the container first.
        if (!chainAd.finished && view != null && container != null && !activity.isFinishing()) {
            container.removeAllViews();
            container.addView(view);
        }
        // The listeners are bound even when the view was not added, and a finished ad drops their
        // callbacks.
        TtSplashChainAd.attachInteraction(chainAd, ttSplashAd);
        TtSplashChainAd.attachDownload(chainAd, ttSplashAd);
    }

    @Override
    public void onTimeout() {
        Logger.error("tt_splash", "onTimeout");
        chainAd.onSplashAdFail("splash is timeout");
    }
}
