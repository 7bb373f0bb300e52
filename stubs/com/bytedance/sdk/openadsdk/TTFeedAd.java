/*
 * Stand-in for the Pangle ad SDK in this project (not the SDK itself): a feed ad, a native ad that
 * loadFeedAd serves.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import org.json.JSONObject;

public class TTFeedAd extends TTNativeAd {

    TTFeedAd(Context context, AdSlot slot, JSONObject ad) {
        super(context, slot, ad);
    }
}
