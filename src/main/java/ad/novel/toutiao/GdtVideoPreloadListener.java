/*
 * Receives the outcome of GdtNativeAd.preloadVideo and only logs it. A failed video cache does not
 * change the load result, which is reported separately.
 */
package ad.novel.toutiao;

import app.plugin.path.Logger;

import com.qq.e.ads.nativ.VideoPreloadListener;

public class GdtVideoPreloadListener implements VideoPreloadListener {

    public final GdtNativeAd owner;

    public GdtVideoPreloadListener(GdtNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoCacheFailed(int errorNo, String errorMsg) {
        Logger.logError("onVideoCacheFailed");
    }

    @Override
    public void onVideoCached() {
        Logger.logError("onVideoCached");
    }
}
