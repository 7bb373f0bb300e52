/*
 * The one concrete ad source, built on the openadsdk library. loadTemplate asks the SDK for one
 * express ad sized to the request. ToutiaoLoadListener takes the first ad, binds listeners through
 * applyAd and renders it. ToutiaoInteractionListener then stores the rendered view and reports
 * this object as the loaded ad. Click, show, close and failure events flow back into
 * AbstractExpressAd's forwarding methods.
 */
package express.impl;

import app.plugin.path.DisplayUtils;

import android.view.View;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.express.bean.ExpressRequestParams;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ToutiaoExpressAd extends AbstractExpressAd {

    /**
     * Set once the SDK delivers an ad; it stays null if loading fails, a case destroy() checks
     * for.
     */
    public TTNativeExpressAd ttAd;
    public View adView;
    public boolean downloadStarted = false;

    public ToutiaoExpressAd(ExpressAdLoader loader) {
        super(loader);
    }

    public void applyAd(TTNativeExpressAd ad) {
        bindAd(ad);
    }

    public void setTtAd(TTNativeExpressAd ad) {
        this.ttAd = ad;
    }

    public void setAdView(View view) {
        this.adView = view;
    }

    public boolean isDownloadStarted() {
        return downloadStarted;
    }

    public void setDownloadStarted(boolean downloadStarted) {
        this.downloadStarted = downloadStarted;
    }

    @Override
    public int getAdSrc() {
        return 10001;
    }

    public TTNativeExpressAd getTtAd() {
        return ttAd;
    }

    public final void bindAd(TTNativeExpressAd ad) {
        // This interaction listener is attached before ToutiaoLoadListener calls render(), so
        // render success and failure reach this object.
        ad.setExpressInteractionListener(new ToutiaoInteractionListener(this));
        setupDislike(ad);
        // 只有交互类型为4的广告才监听下载
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        setupDownload(ad);
    }

    public final void setupDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(loader.getActivity(), new ToutiaoDislikeListener(this));
    }

    public final void setupDownload(TTNativeExpressAd ad) {
        ad.setDownloadListener(new ToutiaoDownloadListener(this));
    }

    @Override
    public void destroy() {
        if (ttAd != null) {
            ttAd.destroy();
        }
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void resume() {

    }

    @Override
    public void loadTemplate(ExpressRequestParams request) {
        try {
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(CoreInit.sContext);

            // A non-positive accepted width falls back to the screen width in dp. Example: width 0
            // on a 360 dp wide screen gives 360, while width 300 is used as is.
            float expressViewWidth = request.getExpressViewAcceptedWidth() <= 0 ? DisplayUtils.getScreenWidthDp(CoreInit.sContext) : request.getExpressViewAcceptedWidth();
            float expressViewHeight = 0;
            // Height stays 0 unless the request gives a positive value; for example, -1 becomes 0.
            if (!(request.getExpressViewAcceptedHeight() <= 0)) {
                expressViewHeight = request.getExpressViewAcceptedHeight();
            }

            AdSlot slot = new AdSlot.Builder().setCodeId(request.getAdToutiaoCodeId())
                    .setAdCount(1)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(640, 320)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();

            //调用feed广告异步请求接口
            ttAdNative.loadNativeExpressAd(slot, new ToutiaoLoadListener(this));
        } catch (Throwable t) {
            t.printStackTrace();
            // Any setup error is treated like an SDK failure, so the loader moves on to its next
            // source.
            onExpressAdFailed(t.getMessage());
        }
    }
}
