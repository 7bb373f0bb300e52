package app.splash.chain;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class TtSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    public final TtSplashChainAd adChain;

    public TtSplashInteractionListener(TtSplashChainAd adChain) {
        this.adChain = adChain;
    }

    @Override
    public void onAdClicked(View view, int type) {
        adChain.onSplashAdClicked();
    }

    /**
     * Showing counts as present, which stops the chain's timers.
     */
    @Override
    public void onAdShow(View view, int type) {
        adChain.onSplashAdPresent();
    }

    /**
     * Skip and time-over both end the ad; the dismissed flag forwards dismissal just once.
     */
    @Override
    public void onAdSkip() {
        if (!TtSplashChainAd.isDismissed(adChain)) {
            TtSplashChainAd.setDismissed(adChain, true);
            adChain.onSplashAdDismissed();
        }
    }

    @Override
    public void onAdTimeOver() {
        if (!TtSplashChainAd.isDismissed(adChain)) {
            TtSplashChainAd.setDismissed(adChain, true);
            adChain.onSplashAdDismissed();
        }
    }
}
