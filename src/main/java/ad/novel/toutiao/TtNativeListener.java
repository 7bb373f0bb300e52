/*
 * Turns a Toutiao native ad load result into success or failure for the owning source. It picks
 * the first returned ad whose image mode is not 16 and stores it on the source before reporting
 * success.
 */
package ad.novel.toutiao;

import app.plugin.path.Logger;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

public class TtNativeListener implements TTAdNative.NativeAdListener {

    public final ToutiaoNativeAd owner;

    public TtNativeListener(ToutiaoNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        owner.onNativeAdFailed(message);
        Logger.error("tt_native", "code:1111" + code + ",message" + message);
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> nativeAds) {
        // An empty result fails the source even after the timeout has finished it. The finished
        // check in BaseNativeAd then drops that failure.
        if (nativeAds == null || nativeAds.isEmpty()) {
            owner.onNativeAdFailed("ad is empty");
            return;
        }

        if (owner.finished) {
            return;
        }
        // For example, image modes 16 then 3 select the second ad. If every ad has mode 16, none
        // is stored from this list.
        for (TTNativeAd ad : nativeAds) {
            if (ad.getImageMode() != 16) {
                ToutiaoNativeAd.setNativeAd(owner, ad);
                break;
            }
        }
        // The same success check as in the feed listener: an ad must be stored on the source.
        if (ToutiaoNativeAd.getNativeAd(owner) != null) {
            owner.onNativeAdLoaded(owner);
        } else {
            owner.onNativeAdFailed("ad is empty");
        }
    }
}
