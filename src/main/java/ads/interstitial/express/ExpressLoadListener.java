/*
 * Receives the SDK's load result for the loader's request. An error or an empty result is reported
 * as a failure through the loader's listener. Otherwise the first ad is stored, bound to
 * interaction listeners and rendered, and the render result then arrives in
 * ExpressInteractionListener.
 */
package ads.interstitial.express;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    public final ExpressInterstitialLoader loader;
    public ExpressLoadListener(ExpressInterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        // 广告加载失败处理
        if(loader.getListener() != null){
            loader.getListener().onNativeAdFailed(message);
            // Only this error path releases the loader. The empty-result paths below report
            // failure without releasing.
            loader.release();
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()){
            if(loader.getListener() != null){
                loader.getListener().onNativeAdFailed("list ad is empty");
            }
            return ;
        }

        // Only the first ad is used, matching the slot's ad count of 1.
        loader.setExpressAd(ads.get(0));
        
        // A null first element is treated the same as an empty list.
        if (loader.getExpressAd() == null) {
            if(loader.getListener() != null){
                loader.getListener().onNativeAdFailed("list ad is empty");
            }
            return;
        }

        // Listeners are bound before render() so that the render callbacks reach
        // ExpressInteractionListener.
        loader.bindExpressAd(loader.getExpressAd());
        // 渲染
        loader.getExpressAd().render();
    }
}
