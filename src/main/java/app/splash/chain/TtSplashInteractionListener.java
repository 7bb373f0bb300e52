/*
 * Maps Toutiao interaction callbacks onto the chain ad. Click goes to click, show goes to present,
 * and skip and time-over both lead to one dismissal, guarded by the ad's dismissed flag.
 */
package app.splash.chain;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class TtSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    public final TtSplashChainAd chainAd;

    public TtSplashInteractionListener(TtSplashChainAd chainAd) {
        this.chainAd = chainAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        chainAd.onSplashAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        chainAd.onSplashAdPresent();
    }

    @Override
    public void onAdSkip() {
        // Whichever of skip or time-over comes first dismisses the ad, and the other one is then
        // ignored.
        if (!TtSplashChainAd.isDismissed(chainAd)) {
            TtSplashChainAd.setDismissed(chainAd, true);
            chainAd.onSplashAdDismissed();
        }
    }

    @Override
    public void onAdTimeOver() {
        if (!TtSplashChainAd.isDismissed(chainAd)) {
            TtSplashChainAd.setDismissed(chainAd, true);
            chainAd.onSplashAdDismissed();
        }
    }
}
