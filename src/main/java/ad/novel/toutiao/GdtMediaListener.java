/*
 * Receives playback events for a Gdt video ad whose media view was bound through
 * GdtNativeAd.bindMediaListener. Every event is only logged, except a click on the video, which is
 * forwarded to the owning source as an ad click.
 */
package ad.novel.toutiao;

import app.plugin.path.Logger;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class GdtMediaListener implements NativeADMediaListener {

    public final GdtNativeAd owner;

    public GdtMediaListener(GdtNativeAd owner) {
        this.owner = owner;
    }

    /**
     * The init, loading, ready, play, pause, resume, completion and stop callbacks do nothing
     * beyond logging.
     */
    @Override
    public void onVideoInit() {
        Logger.logError("onVideoInit: ");
    }

    @Override
    public void onVideoLoading() {
        Logger.logError("onVideoLoading: ");
    }

    @Override
    public void onVideoReady() {
        Logger.logError("onVideoReady: ");
    }

    @Override
    public void onVideoStart() {
        Logger.logError("onVideoStart: ");
    }

    @Override
    public void onVideoPause() {
        Logger.logError("onVideoPause: ");
    }

    @Override
    public void onVideoResume() {
        Logger.logError("onVideoResume: ");
    }

    @Override
    public void onVideoCompleted() {
        Logger.logError("onVideoCompleted: ");
    }

    @Override
    public void onVideoError(AdError error) {
        // Only the event name is logged, not the error's message. The load state of the source is
        // not touched.
        Logger.logError("onVideoError: ");
    }

    @Override
    public void onVideoStop() {
        Logger.logError("onVideoStop: ");
    }

    @Override
    public void onVideoClicked() {
        Logger.logError("onVideoClicked: ");
        // Counts as an ad click, so the app listener's click callback fires unless the source has
        // finished.
        owner.onNativeAdClick();
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        Logger.logError("onVideoLoaded: ");
    }
}
