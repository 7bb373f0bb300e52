/*
 * Stand-in for the Pangle ad SDK in this project (not the SDK itself): makes the loader for a
 * context.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
