/*
 * Turns a Toutiao feed ad load result into success or failure for the owning ToutiaoNativeAd. The
 * first returned ad is stored on the source before success is reported.
 */
package ad.novel.toutiao;

import app.plugin.path.Logger;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

public class TtFeedListener implements TTAdNative.FeedAdListener {

    public final ToutiaoNativeAd owner;

    public TtFeedListener(ToutiaoNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        // An SDK error fails this source, and the chain moves on to the next one.
        owner.onNativeAdFailed(message);
        Logger.error("tt_native", "code:1111" + code + ",message" + message);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> feedAds) {
        Logger.error("tt_native", "onFeedAdLoad" + feedAds);
        // A result is dropped once the per-source timeout has marked the source finished.
        if (owner.finished) {
            return;
        }
        // 取第一条广告
        for (TTFeedAd ad : feedAds) {
            ad.getImageMode();
            ToutiaoNativeAd.setNativeAd(owner, ad);
            break;
        }
        // Success needs an ad stored on the source; otherwise this source fails.
        if (ToutiaoNativeAd.getNativeAd(owner) != null) {
            owner.onNativeAdLoaded(owner);
        } else {
            owner.onNativeAdFailed("ad is empty");
        }
    }
}
