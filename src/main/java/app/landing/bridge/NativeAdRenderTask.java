package app.landing.bridge;

import app.plugin.path.DisplayUtils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.base.view.RoundImageView;
import com.norlavio.mob.core.landing.base.InteractJsInterface;
import com.norlavio.mob.core.nativead.base.INativeAdData;

import java.util.List;

/**
 * Builds the native ad view from the ad stored by NativeAdJsListener and adds it over the web view
 * layout. It must run on the UI thread.
 */
public class NativeAdRenderTask implements Runnable {

    public final InteractJsInterface jsInterface;

    public final RoundImageView iconView;

    public final ImageView imageView;

    public final FrameLayout.LayoutParams iconParams;

    public final FrameLayout.LayoutParams imageParams;

    public final String adTitle;

    public final int widthDp;

    public final int topMarginDp;

    public final List clickViews;

    public final List customViews;

    public NativeAdRenderTask(InteractJsInterface jsInterface, RoundImageView iconView, ImageView imageView,
                              FrameLayout.LayoutParams iconParams, FrameLayout.LayoutParams imageParams,
                              String adTitle, int widthDp, List clickViews, List customViews, int topMarginDp) {
        this.jsInterface = jsInterface;
        this.iconView = iconView;
        this.imageView = imageView;
        this.iconParams = iconParams;
        this.imageParams = imageParams;
        this.adTitle = adTitle;
        this.widthDp = widthDp;
        this.clickViews = clickViews;
        this.customViews = customViews;
        this.topMarginDp = topMarginDp;
    }

    @Override
    public void run() {
        // A failure caught here is sent to the page, as the null-view case is.
        try {
            View adView = jsInterface.renderAdContent(iconView, imageView, iconParams,
                    imageParams, adTitle);

            // no ad view could be rendered
            if (adView == null) {
                jsInterface.callJsInterface("javascript:onNativeAdFailed()");
                return;
            }
            // Expects mNativeAdData to be set by an earlier onNativeAdLoaded. If it is null, the
            // exception is reported below.
            INativeAdData nativeAdData = jsInterface.mNativeAdData;
            // The fifth argument is widthDp / 1.7 truncated to an int. For example, 340 dp gives
            // 200.
            ViewGroup adContainer = nativeAdData.bindAdToView(jsInterface.mActivity,
                    adView, null, null, (int) (widthDp / 1.7), clickViews, customViews);
            FrameLayout.LayoutParams parent = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // The margin and width are converted from dp to pixels, and the height wraps its
            // content.
            parent.topMargin = DisplayUtils.dp2px(CoreInit.sContext, topMarginDp);
            parent.gravity = Gravity.CENTER_HORIZONTAL;
            parent.width = DisplayUtils.dp2px(CoreInit.sContext, widthDp);

            jsInterface.mWebViewLayout.addView(adContainer, parent);
            // Kept so that NativeAdRemoveTask can detach it. A later render replaces this
            // reference.
            jsInterface.mNativeAdContainer = adContainer;
        } catch (Throwable e) {
            jsInterface.callJsInterface("javascript:onNativeAdFailed()");
        }
    }
}
