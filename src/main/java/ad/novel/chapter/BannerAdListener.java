/*
 * Handles each banner refresh request. Other callbacks go to the target through AdListenerBridge.
 * A loaded non-video ad replaces the BottomBannerStyle's ad data, is rebuilt through bindViews and
 * takes the place of the container's child. onNativeAdShow is overridden empty, so show events
 * from refreshed banners are not forwarded.
 */
package ad.novel.chapter;

import ad.novel.contract.AdListenerBridge;

import app.plugin.path.Logger;

import android.view.View;

import com.norlavio.mob.core.base.frame.PluginModel;
import com.norlavio.mob.core.nativead.base.INativeAdData;

public class BannerAdListener extends AdListenerBridge {
    public final BottomBannerStyle bannerStyle;

    public BannerAdListener(BottomBannerStyle style, Object target) {
        super(target);
        this.bannerStyle = style;
    }

    @Override
    public void onNativeAdLoaded(Object data) {
        try {
            INativeAdData adData = (INativeAdData) data;
            int adType = adData.getAdPatternType();
            // Video formats are dropped here, so the banner on screen and its ad data stay as they
            // were.
            if (adType == INativeAdData.NATIVE_VERTICAL_VIDEO || adType == INativeAdData.NATIVE_VIDEO) {
                Logger.logError("bottom banner is video type filter");
                return;
            }
            // 销毁之前的广告数据
            bannerStyle.adData.destroy();
            // Cleared before bindViews adds to them; without this the lists would keep views from
            // every earlier layout.
            bannerStyle.clickViews.clear();
            bannerStyle.creativeViews.clear();
            bannerStyle.adData = adData;
            // A fresh layout is inflated because bindViews looks up every child inside
            // contentView.
            bannerStyle.contentView = PluginModel.getInstance().getLayoutView(bannerStyle.getLayoutName());
            Logger.logError("bottom banner desc is:" + bannerStyle.adData.getDesc());
            View bannerView = BottomBannerStyle.buildBannerView(bannerStyle, adType);
            BottomBannerStyle.getContainer(bannerStyle).removeAllViews();
            // bindViews has just re-pointed closeLayout into the new layout, so this shows the
            // close control again after an earlier close tap hid it.
            if (BottomBannerStyle.getCloseLayout(bannerStyle) != null)
                BottomBannerStyle.getCloseLayout(bannerStyle).setVisibility(View.VISIBLE);
            BottomBannerStyle.getContainer(bannerStyle).addView(bannerView);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onNativeAdShow() {

    }
}
