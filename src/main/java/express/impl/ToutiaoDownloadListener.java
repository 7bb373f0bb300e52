/*
 * Records on the owning ad that an app download has become active, which isDownloadStarted later
 * returns; all other download events are ignored.
 */
package express.impl;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class ToutiaoDownloadListener implements TTAppDownloadListener {

    public final ToutiaoExpressAd owner;

    public ToutiaoDownloadListener(ToutiaoExpressAd owner) {
        this.owner = owner;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // The flag only goes from false to true here, so progress updates after the first one
        // leave it unchanged.
        if (!owner.isDownloadStarted()) {
            owner.setDownloadStarted(true);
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
