/*
 * Toutiao splash source. It checks the code id, then loads the splash through TTAdSdk with an
 * image size based on the screen and a 3500 ms SDK timeout. TtSplashLoadListener places the view
 * and then attaches the interaction and download listeners through the static helpers. dismissed
 * keeps the dismissal to a single report.
 */
package app.splash.chain;

import app.plugin.path.Logger;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.norlavio.mob.core.splash.bean.SplashRequestParams;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class TtSplashChainAd extends SplashChainAd {
    /**
     * Set by the interaction listener on the first skip or time-over, so a later one of the two is
     * ignored.
     */
    public volatile boolean dismissed = false;
    public TtSplashChainAd(SplashChainManager manager) {
        super(manager);
    }

    public static void attachInteraction(TtSplashChainAd chainAd, TTSplashAd ad) {
        chainAd.bindInteraction(ad);
    }

    public static void attachDownload(TtSplashChainAd chainAd, TTSplashAd ad) {
        chainAd.bindDownload(ad);
    }

    public static boolean isDismissed(TtSplashChainAd chainAd) {
        return chainAd.dismissed;
    }

    public static boolean setDismissed(TtSplashChainAd chainAd, boolean dismissed) {
        chainAd.dismissed = dismissed;
        return dismissed;
    }

    @Override
    public void loadAd(SplashRequestParams params) {
        // The per-ad timer is already running from request, and handleFail cancels it before the
        // manager moves on.
        if (TextUtils.isEmpty(params.getAdToutiaoCodeId())) {
            onSplashAdFail("id is null");
            Logger.error("tt_splash", "广告id为空");
            return;
        }
        try {
            Activity activity = params.getCurrentActivity();
            // The requested height is the screen height minus 120dp. For example, a 2340 px screen
            // at density 3.0 gives 2340 - 360 = 1980. The 3500 ms here is the SDK's own load
            // timeout, separate from the per-ad timer and the 6000 ms manager timeout.
            TTAdSdk.getAdManager().createAdNative(params.getCurrentActivity()).loadSplashAd(
                    new AdSlot.Builder()
                            .setCodeId(params.getAdToutiaoCodeId())
                            .setImageAcceptedSize(1080, getScreenHeight(activity) - dpToPx(activity, 120.0F))
                            .build(),
                    new TtSplashLoadListener(this, params, activity),
                    3500);
        } catch (Throwable tr) {
            tr.printStackTrace();
            onSplashAdFail(tr.getMessage());
        }
    }

    /**
     * Reads the height from the application context's display metrics.
     */
    public static int getScreenHeight(Context context) {
        Context appContext = context.getApplicationContext();
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Adding 0.5 before truncation rounds positive values to the nearest pixel. For example, 120dp
     * at density 2.625 gives 315.5, which becomes 315.
     */
    public static int dpToPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
    }


    public final void bindDownload(TTSplashAd ad) {
        if (ad == null) {
            return;
        }
        // Only download-type ads get the download listener.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD /*下载*/) {
            ad.setDownloadListener(new TtDownloadListener(this));
        }
    }

    public final void bindInteraction(TTSplashAd ad) {
        if (ad == null) {
            return;
        }
        ad.setSplashInteractionListener(new TtSplashInteractionListener(this));
    }
}
