/*
 * Tracks app-download progress for an express ad whose interaction type is download. Only active
 * progress matters: it sets the loader's downloadActive flag, which loadAd clears before each
 * request. Idle, paused, failed, finished and installed events are ignored.
 */
package ads.interstitial.express;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class DownloadStatusListener implements TTAppDownloadListener {

    public final ExpressInterstitialLoader loader;
    public DownloadStatusListener(ExpressInterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Later progress callbacks leave the flag set. Nothing here clears it; only loadAd does.
        if(!loader.isDownloadActive()){
            loader.setDownloadActive(true);
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }


    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
