package ads.interstitial.chain;

import android.app.Activity;

import ads.interstitial.express.BaseInterstitialListener;

import com.norlavio.mob.core.interstitial.InterstitialAdOptions;
import com.norlavio.mob.core.nativead.NativeAdOptions;

/**
 * Fallback link in a chain: a failure of this ad starts a native ad request for placementId,
 * reported to the stored listener.
 */
public final class ChainedInterstitialAd extends BaseInterstitialListener {
    public final String placementId;
    public final InterstitialAdOptions.InterstitialListener listener;

    public ChainedInterstitialAd(Activity context, String adId, Object config, 
                                String placementId, InterstitialAdOptions.InterstitialListener listener) {
        super(context, adId, config);
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * All other callbacks keep the base class behaviour.
     */
    @Override
    public void onNativeAdFailed(String error) {
        NativeAdOptions.requestNativeAd(placementId, listener);
    }
}
