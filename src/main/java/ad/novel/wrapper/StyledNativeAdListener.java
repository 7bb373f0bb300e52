/*
 * Sits between an ad load and the AdListenerBridge target. When an ad loads, it renders the ad
 * through a style chosen by NovelAdStyleManager and passes the rendered view, wrapped in
 * WrapperNovelNativeAdData, to the superclass's onNativeAdLoaded. Anything that prevents rendering
 * is reported through onNativeAdFailed instead: missing style params, an object that is not
 * INativeAdData, no matching style, a null view or an exception.
 */
package ad.novel.wrapper;

import ad.novel.contract.AdListenerBridge;
import ad.novel.contract.NativeAdRenderer;

import android.app.Activity;
import android.view.View;

import com.norlavio.mob.core.nativead.base.INativeAdData;
import com.norlavio.mob.core.nativead.bean.NativeAdRequestParams;
import com.norlavio.mob.core.novel.ad.NovelNativeAd;
import com.norlavio.mob.core.novel.base.WrapperNovelNativeAdData;

public class StyledNativeAdListener extends AdListenerBridge {
    public final NovelNativeAd novelAd;
    public final NativeAdRequestParams styleParams;
    public final Object extra;
    public final String styleKey;
    public final Activity activity;

    /**
     * target goes to AdListenerBridge; the other arguments are kept until the ad arrives, for
     * createStyle and createView.
     */
    public StyledNativeAdListener(NovelNativeAd novelAd,
                                  Object target,
                                  NativeAdRequestParams novelStyleParams, Object extra, String styleKey, Activity activity) {
        super(target);
        this.novelAd = novelAd;
        this.styleParams = novelStyleParams;
        this.extra = extra;
        this.styleKey = styleKey;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(Object object) {
        if (styleParams == null || !(object instanceof INativeAdData)) {
            onNativeAdFailed("ad request is failed");
            return;
        }
        try {
            INativeAdData adData = (INativeAdData) object;
            NativeAdRenderer novelStyle = NovelAdStyleManager.getInstance().createStyle(styleParams, extra, adData, styleKey);
            if (novelStyle != null) {
                // createView receives this listener along with the activity and the ad data.
                View view = novelStyle.createView(activity, adData, this);
                if (view == null) {
                    onNativeAdFailed("content view is null");
                    return;
                }
                // super is called rather than this override, which would otherwise run the style
                // selection again on the wrapper.
                super.onNativeAdLoaded(new WrapperNovelNativeAdData(view, novelStyle));
            } else {
                onNativeAdFailed("novelStyle is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onNativeAdFailed(e.getMessage());
        }
    }

}
