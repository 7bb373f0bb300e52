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
    public void onError(int i, String s) {
        owner.onNativeAdFailed(s);
        Logger.error("tt_native", "code:1111" + i + ",message" + s);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        Logger.error("tt_native", "onFeedAdLoad" + list);
        // A result that arrives after the timeout is ignored.
        if (owner.finished) {
            return;
        }
        // 取第一条广告
        for (TTFeedAd ad : list) {
            ad.getImageMode();
            ToutiaoNativeAd.setNativeAd(owner, ad);
            break;
        }
        if (ToutiaoNativeAd.getNativeAd(owner) != null) {
            owner.onNativeAdLoaded(owner);
        } else {
            owner.onNativeAdFailed("ad is empty");
        }
    }
}
