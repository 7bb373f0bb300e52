package ads.interstitial.chain;

import android.app.Activity;

import ads.interstitial.express.BaseInterstitialListener;

import com.norlavio.mob.core.interstitial.InterstitialAdOptions;
import com.norlavio.mob.core.nativead.NativeAdOptions;

/**
 * Fallback link in a chain: a failure of this ad starts a native ad request for nativeJson,
 * reported to the stored listener.
 */
public final class ChainedInterstitialAd extends BaseInterstitialListener {
    public final String nativeJson;
    public final InterstitialAdOptions.InterstitialListener listener;

    public ChainedInterstitialAd(Activity activity, String config, Object target, 
                                String nativeJson, InterstitialAdOptions.InterstitialListener listener) {
        super(activity, config, target);
        this.nativeJson = nativeJson;
        this.listener = listener;
    }

    /**
     * All other callbacks keep the base class behaviour.
     */
    @Override
    public void onNativeAdFailed(String error) {
        NativeAdOptions.requestNativeAd(nativeJson, listener);
    }
}
