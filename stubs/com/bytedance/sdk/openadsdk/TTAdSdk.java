/*
 * Stand-in for the Pangle ad SDK in this project (not the SDK itself): the entry that hands out the
 * ad manager. Nothing needs to be set up first.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
