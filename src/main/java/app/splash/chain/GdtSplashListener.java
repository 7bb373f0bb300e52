/*
 * Adapts GDT SplashADListener callbacks to the owning GdtSplashAd. Each event is logged, and
 * click, dismiss, exposure, present and tick are forwarded to the chain ad's guarded handlers.
 */
package app.splash.chain;

import app.plugin.path.Logger;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashListener implements SplashADListener {
    public final GdtSplashAd gdtSplashAd;
    public GdtSplashListener(GdtSplashAd gdtSplashAd) {
        this.gdtSplashAd = gdtSplashAd;
    }

    @Override
    public void onADClicked() {
        Logger.error("gdt_splash", "onADClicked");
        gdtSplashAd.onSplashAdClicked();
    }

    @Override
    public void onADDismissed() {
        Logger.error("gdt_splash", "onADDismissed");
        gdtSplashAd.onSplashAdDismissed();
    }

    @Override
    public void onADExposure() {
        Logger.error("gdt_splash", "onADExposure");
        gdtSplashAd.onSplashAdExposure();
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // Loading alone does not count as success. The chain only sees presentation through
        // onADPresent, which ends in handlePresent.
        Logger.error("gdt_splash", "onADLoaded");
    }

    @Override
    public void onADPresent() {
        Logger.error("gdt_splash", "onADPresent");
        gdtSplashAd.onSplashAdPresent();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Logger.error("gdt_splash", "onADTick");
        gdtSplashAd.onSplashAdTick(millisUntilFinished);
    }

    @Override
    public void onNoAD(AdError adError) {
        Logger.error("requestSplashAd", "adError"+adError);
        // A null error is only logged and no failure is forwarded. The chain then waits until the
        // per-ad timeout or the manager timeout ends it.
        if (adError != null) {
            Logger.error("gdt_splash", "onNoAD:" + adError.getErrorMsg());
            gdtSplashAd.onSplashAdFail(adError.getErrorMsg());
        }
    }
}
