/*
 * Handles the SDK's reply to an express ad load: an error or an empty list fails the owning ad,
 * and otherwise the first ad is bound and rendered.
 */
package express.impl;

import app.plugin.path.Logger;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class ToutiaoLoadListener implements TTAdNative.NativeExpressAdListener {

    public final ToutiaoExpressAd owner;

    public ToutiaoLoadListener(ToutiaoExpressAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        Logger.logError("code:" + code + ",message:" + message);
        owner.onExpressAdFailed(message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        Logger.logError("ToutiaoNativeExpressRequest:,onNativeExpressAdLoad");
        if (ads == null || ads.size() == 0) {
            Logger.logError("express list size is empty!");
            owner.onExpressAdFailed("广告加载失败！");
            return;
        }
        // Only the first ad is used, matching the count of 1 requested in the slot; binding comes
        // before render() so that the render result reaches the interaction listener.
        owner.setTtAd(ads.get(0));
        owner.applyAd(owner.getTtAd());
        //调用render开始渲染广告
        owner.getTtAd().render();
    }
}
