/*
 * Requests a GDT splash through the SplashAD SDK, using the activity, position id and timeout from
 * the request params, and shows it in the params container. GdtSplashListener turns the SDK
 * callbacks into chain callbacks. Any exception during setup is reported as a failure of this
 * source.
 */
package app.splash.chain;

import app.plugin.path.Logger;

import android.app.Activity;
import android.view.ViewGroup;

import com.norlavio.mob.core.splash.bean.SplashRequestParams;
import com.qq.e.ads.splash.SplashAD;

public class GdtSplashAd extends SplashChainAd {


    public GdtSplashAd(SplashChainManager manager) {
        super(manager);
    }

    @Override
    public void loadAd(SplashRequestParams params) {
        try {
            Logger.error("requestSplashAd", "requestSplashAd");
            Activity activity = params.getCurrentActivity();
            String posId = params.getAdGdtCodeId();
            int timeout = params.getTimeoutMillis();
            SplashAD splashAD = new SplashAD(activity, posId, new GdtSplashListener(this), timeout);
            ViewGroup container = params.getAdContainer();
            // A timeout may already have finished this ad, and then nothing is fetched or shown.
            if (!super.finished) {
                splashAD.fetchAndShowIn(container);
            }
        } catch (Throwable tr) {
            Logger.error("requestSplashAd", "---adError"+tr);
            tr.printStackTrace();
            // This goes through handleFail, which cancels the per-ad timer and lets the manager
            // try the next source, but only if the ad is not already finished.
            onSplashAdFail(tr.getMessage());
        }
    }
}
