/*
 * Relays exposure, click and error events from a Gdt unified ad to its GdtNativeAd, which forwards
 * them to the app listener unless that source has finished. Status changes are only logged.
 */
package ad.novel.toutiao;

import app.plugin.path.Logger;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class GdtEventListener implements NativeADEventListener {

    public final GdtNativeAd owner;

    public GdtEventListener(GdtNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onADExposed() {
        Logger.logError("onADExposed: ");
        owner.onNativeAdShow();
    }

    @Override
    public void onADClicked() {
        Logger.logError("onADClicked: ");
        owner.onNativeAdClick();
    }

    @Override
    public void onADError(AdError error) {
        Logger.logError("onADError: " + error.getErrorMsg());
        // An error here goes through the same failure path as a load error, which calls onAdFailed
        // on the chain.
        owner.onNativeAdFailed(error.getErrorMsg());
    }

    @Override
    public void onADStatusChanged() {
        Logger.logError("onADStatusChanged: ");
    }
}
