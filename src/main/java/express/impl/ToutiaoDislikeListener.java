/*
 * Reports a dislike choice to the owning ad as a close event; cancelling or showing the dislike
 * options reports nothing.
 */
package express.impl;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class ToutiaoDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    public final ToutiaoExpressAd owner;

    public ToutiaoDislikeListener(ToutiaoExpressAd owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int position, String value, boolean cancel) {
        owner.onExpressAdClose();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onShow() {
    }
}
