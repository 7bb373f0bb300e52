/*
 * Stand-in for the Pangle ad SDK in this project (not the SDK itself): download progress of an app
 * ad. The stand-in downloads nothing, so it never calls these.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
