/*
 * Adapts the core interstitial listener for the express loader. Click, close, load and show events
 * go straight to the superclass. Failure has no default handling and throws unless a subclass
 * overrides it, as the chained fallback ad does.
 */
package ads.interstitial.express;

import android.app.Activity;

import com.norlavio.mob.core.interstitial.InterstitialAdOptions;

public class BaseInterstitialListener extends InterstitialAdOptions.InterstitialListener {

    public BaseInterstitialListener(Activity activity, String config, Object target) {
        super(activity, config, target);
    }

    @Override
    public void onNativeAdClick() {
        super.onNativeAdClick();
    }

    @Override
    public void onNativeAdClose() {
        super.onNativeAdClose();
    }

    @Override
    public void onNativeAdLoaded(Object ad) {
        super.onNativeAdLoaded(ad);
    }

    @Override
    public void onNativeAdShow() {
        super.onNativeAdShow();
    }


    @Override
    public void onNativeAdFailed(String msg) {
        // Subclasses are expected to override this
        throw null;
    }
}
