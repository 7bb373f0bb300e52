/*
 * Stand-in for the GDT ad SDK in this project (not the SDK itself).
 */
package com.qq.e.ads.nativ;

public interface VideoPreloadListener {

    void onVideoCached();

    void onVideoCacheFailed(int errorNo, String errorMsg);
}
