/*
 * Receives the Gdt unified ad load result for one GdtNativeAd and turns it into that source's
 * success or failure. Only the first ad of a non-empty list is kept. It is stored before
 * preloading and reporting, because preloadVideo and the app both read adData.
 */
package ad.novel.toutiao;

import app.plugin.path.Logger;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtUnifiedListener implements NativeADUnifiedListener {
    public final GdtNativeAd owner;
    public GdtUnifiedListener(GdtNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        Logger.logError("GdtNativeAdRequest:onADLoaded");
        // An empty or null result counts as a failure, so the chain moves on to the next source.
        if (ads == null || ads.isEmpty()) {
            owner.onNativeAdFailed("ad list is null");
            return;
        }
        // A result that arrives after the per-source timeout has set finished is dropped, and
        // adData is left unset.
        if (!owner.finished) {
            owner.adData = ads.get(0);
            owner.preloadVideo();
            owner.onNativeAdLoaded(owner);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        Logger.logError("GDT noAD:" + error.getErrorMsg());
        owner.onNativeAdFailed(error.getErrorMsg());
    }
}
