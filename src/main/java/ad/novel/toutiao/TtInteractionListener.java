/*
 * Forwards Toutiao native ad clicks, creative clicks and impressions to the owning source, which
 * passes them to the app listener unless the source has finished. Events that arrive with a null
 * ad are ignored.
 */
package ad.novel.toutiao;

import app.plugin.path.Logger;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

public class TtInteractionListener implements TTNativeAd.AdInteractionListener {

    public final ToutiaoNativeAd owner;

    public TtInteractionListener(ToutiaoNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        if (ttNativeAd != null) {
            Logger.error("tt_native", "onADClicked");
            owner.onNativeAdClick();
        }
    }

    /**
     * A creative click is reported in the same way as a plain click, so the app listener cannot
     * tell the two apart.
     */
    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        if (ttNativeAd != null) {
            Logger.error("tt_native", "onAdCreativeClick");
            owner.onNativeAdClick();
        }
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        if (ttNativeAd != null) {
            Logger.error("tt_native", "onAdShow");
            owner.onNativeAdShow();
        }
    }
}
