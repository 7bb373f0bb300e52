/*
 * Relays the SDK's interaction and render events to the owning ad; a successful render is what
 * completes loading.
 */
package express.impl;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ToutiaoInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final ToutiaoExpressAd owner;

    public ToutiaoInteractionListener(ToutiaoExpressAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        owner.onExpressAdClick();
    }

    @Override
    public void onAdShow(View view, int type) {
        owner.onExpressAdShow();
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        owner.onExpressAdFailed(msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        owner.setAdView(view);
        // The owner itself is passed as the ad data, and its view is stored first so that
        // getAdView returns it.
        owner.onExpressAdLoaded(owner);
    }
}
