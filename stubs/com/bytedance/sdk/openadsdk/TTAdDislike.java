/*
 * Stand-in for the Pangle ad SDK in this project (not the SDK itself): the callback of a template
 * ad's close mark.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean cancel);

        void onCancel();

        void onShow();
    }
}
