/*
 * Requests one express interstitial from the ad SDK and owns the ad it returns. loadAd builds the
 * slot and hands the result to ExpressLoadListener. That listener stores the ad, binds interaction
 * listeners through bindExpressAd and renders it. ExpressInteractionListener then shows or
 * releases the ad. The public fields are the state these helper listeners share: the ad, the
 * listener, the activity and the downloadActive flag. After release, getActivity returns null.
 */
package ads.interstitial.express;

import android.app.Activity;

import app.plugin.path.DisplayUtils;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.interstitial.request.InterstitialAdParams;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressInterstitialLoader {

    public InterstitialAdParams params;
    public BaseInterstitialListener listener;

    public TTNativeExpressAd expressAd;
    public boolean downloadActive = false;

    public Activity activity;

    public ExpressInterstitialLoader(Activity activity, InterstitialAdParams params, BaseInterstitialListener listener) {
        this.params = params;
        this.listener = listener;
        this.activity = activity;
    }

    public void loadAd() {
        try {
            // This reset stops a new request from inheriting a download recorded for an earlier
            // ad.
            downloadActive = false;
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(CoreInit.sContext);
            // The accepted width is the screen width in dp minus 50; for example, a 360 dp screen
            // gives 310 dp. The height is passed as 0.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(params.getAdExpressAdTTCodeId()) //广告位id
                    .setAdCount(1)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(DisplayUtils.getScreenWidthDp(CoreInit.sContext) - 50.0F, 0.0F)
                    .setImageAcceptedSize(640, 320)
                    .build();
            // Results arrive later in ExpressLoadListener. An exception thrown while setting up is
            // printed and swallowed, so the listener hears nothing in that case.
            adNative.loadInteractionExpressAd(adSlot, new ExpressLoadListener(this));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void bindInteraction(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new ExpressInteractionListener(this));
        // Only download-type ads get a download listener, so downloadActive stays false for other
        // ads.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            bindDownloadListener(ad);
        }
    }

    public void release() {
        try {
            if(expressAd != null){
                expressAd.destroy();
            }
            // The activity is cleared even when there is no ad. expressAd is not cleared, so
            // getExpressAd still returns the destroyed ad.
            activity = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void bindDownloadListener(TTNativeExpressAd ad) {
        if (ad == null) {
            return;
        }

        ad.setDownloadListener(new DownloadStatusListener(this)); // 辅助类
    }

    public BaseInterstitialListener getListener() {
        return listener;
    }

    public TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isDownloadActive() {
        return downloadActive;
    }

    public void setExpressAd(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    /**
     * This only binds listeners and does not store the ad. setExpressAd must be called first,
     * because the listeners read the ad from the loader.
     */
    public void bindExpressAd(TTNativeExpressAd expressAd) {
        bindInteraction(expressAd);
    }

    public void setDownloadActive(boolean downloadActive) {
        this.downloadActive = downloadActive;
    }
}
