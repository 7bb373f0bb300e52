/*
 * Receives app download events for a Toutiao ad and only logs them under the tt_native tag.
 * Nothing is reported to the owning source or to the chain.
 */
package ad.novel.toutiao;

import app.plugin.path.Logger;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class TtDownloadListener implements TTAppDownloadListener {

    public final ToutiaoNativeAd owner;

    public TtDownloadListener(ToutiaoNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onIdle() {
        Logger.error("tt_native", "onIdle");
    }

    /**
     * Progress updates are not logged; only changes of download state are.
     */
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Logger.error("tt_native", "onDownloadPaused");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // Logs the total size and file name. currBytes and appName are not logged.
        Logger.error("tt_native", "onDownloadFailed---totalBytes--" + totalBytes + "fileName--" + fileName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Logger.error("tt_native", "onDownloadFinished");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Logger.error("tt_native", "onInstalled");
    }
}
