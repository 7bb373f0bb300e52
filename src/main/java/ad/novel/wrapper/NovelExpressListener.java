/*
 * Converts express-ad callbacks into AdListenerBridge callbacks for a novel ad request. Click,
 * close and show events are forwarded unchanged. A loaded ad is wrapped in an ExpressAdWrapper,
 * and its view is built and delivered as WrapperNovelNativeAdData. A failure, a loaded ad without
 * a view, or any exception while building it calls novelAd.requestNativeAd again with the
 * arguments stored at construction.
 */
package ad.novel.wrapper;

import ad.novel.contract.AdListenerBridge;
import ad.novel.chapter.ExpressAdWrapper;

import android.app.Activity;
import android.view.View;

import com.norlavio.mob.core.express.base.INativeExpressAdData;
import com.norlavio.mob.core.express.base.INativeExpressListener;
import com.norlavio.mob.core.novel.ad.NovelNativeAd;
import com.norlavio.mob.core.novel.base.WrapperNovelNativeAdData;

public class NovelExpressListener implements INativeExpressListener {
    public final NovelNativeAd novelAd;
    public final Activity activity;
    public final String adConfig;
    public final Object extra;
    public final String adSenseId;
    public final AdListenerBridge callback;

    /**
     * Stores the request arguments needed to repeat the request and the bridge that receives the
     * results; none are checked for null.
     */
    public NovelExpressListener(NovelNativeAd novelAd, Activity activity,
                                String adConfig, Object extra, String adSenseId, AdListenerBridge callback) {
        this.novelAd = novelAd;
        this.activity = activity;
        this.adConfig = adConfig;
        this.extra = extra;
        this.adSenseId = adSenseId;
        this.callback = callback;
    }


    @Override
    public void onExpressAdClick() {
        this.callback.onNativeAdClick();
    }

    @Override
    public void onExpressAdClose() {
        this.callback.onNativeAdClose();
    }

    @Override
    public void onExpressAdFailed(String error) {
        // The retry reuses the original activity, ad config, extra and adSenseId.
        novelAd.requestNativeAd(activity, adConfig, extra, adSenseId);
    }

    @Override
    public void onExpressAdLoaded(Object object) {
        try {
            // An object that is not INativeExpressAdData throws ClassCastException, and the catch
            // turns that into another request.
            INativeExpressAdData adData = (INativeExpressAdData) object;
            if (adData.getAdView() == null) {
                novelAd.requestNativeAd(activity, adConfig, extra, adSenseId);
                return;
            }
            ExpressAdWrapper novelStyle = new ExpressAdWrapper(adData);
            // createView is given only the activity, since the express data was passed to the
            // wrapper's constructor.
            View view = novelStyle.createView(activity, null, null);
            this.callback.onNativeAdLoaded(new WrapperNovelNativeAdData(view, novelStyle));
        } catch (Exception e) {
            e.printStackTrace();
            novelAd.requestNativeAd(activity, adConfig, extra, adSenseId);
        }
    }

    @Override
    public void onExpressAdShow() {
        this.callback.onNativeAdShow();
    }
}
