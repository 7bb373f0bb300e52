/*
 * Stand-in for the Pangle ad SDK in this project (not the SDK itself): the interaction types an
 * ad reports. A served ad with isApp is a download ad, any other opens a page.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
