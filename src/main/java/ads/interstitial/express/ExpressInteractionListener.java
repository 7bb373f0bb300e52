/*
 * Relays render and interaction events of a loaded express interstitial to the loader's listener,
 * and skips the relay when no listener is set. A successful render reports loaded, with no ad
 * object, and then shows the ad on the loader's activity. Dismissal and render failure release the
 * loader, which destroys the ad and drops the activity.
 */
package ads.interstitial.express;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    public final ExpressInterstitialLoader loader;

    public ExpressInteractionListener(ExpressInterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked(View view, int type) {
        if(loader.getListener() != null){
            loader.getListener().onNativeAdClick();
        }
    }

    @Override
    public void onAdDismiss() {
        if(loader.getListener() != null){
            loader.getListener().onNativeAdClose();
        }

        loader.release();
    }

    @Override
    public void onAdShow(View view, int type) {
        if(loader.getListener() != null){
            loader.getListener().onNativeAdShow();
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        if(loader.getListener() != null){
            loader.getListener().onNativeAdFailed(msg);
            // The release sits inside the null check, so a render failure with no listener leaves
            // the ad undestroyed.
            loader.release();
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if(loader.getListener() != null){
            loader.getListener().onNativeAdLoaded(null);
        }
        // The ad is shown even without a listener. It needs the loader's activity, which release
        // sets to null.
        loader.getExpressAd().showInteractionExpressAd(loader.getActivity());
    }
}
