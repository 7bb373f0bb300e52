/*
 * Download listener that is attached only to Toutiao splash ads of download type. It records
 * whether a download ever became active and does nothing on the other download events.
 */
package app.splash.chain;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class TtDownloadListener implements TTAppDownloadListener {
    public final TtSplashChainAd chainAd;
    /**
     * Becomes true on the first onDownloadActive and stays true. Nothing in this listener resets
     * it.
     */
    public boolean activated;

    public TtDownloadListener(TtSplashChainAd chainAd) {
        this.chainAd = chainAd;
        this.activated = false;
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                 String appName) {
        if (!activated) {
            activated = true;
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                 String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                 String appName) {

    }

    @Override
    public void onInstalled(String fileName, String appName) {

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

    }
}
