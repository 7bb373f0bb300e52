/*
 * Runnable that builds the native ad view and places it over the WebView. It asks the
 * InteractJsInterface to render the content and button images, then binds the result to the ad
 * data stored by an earlier load. The bound container is added to mWebViewLayout, centred
 * horizontally at the given width and top margin. It is kept in mNativeAdContainer so
 * NativeAdRemoveTask can take it out, and every failure path calls the page's onNativeAdFailed.
 */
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

public class NativeAdRenderTask implements Runnable {

    public final InteractJsInterface jsInterface;

    public final RoundImageView contentImageView;

    public final ImageView buttonImageView;

    public final FrameLayout.LayoutParams contentLayoutParams;

    public final FrameLayout.LayoutParams buttonLayoutParams;

    public final String buttonImgUrl;

    /**
     * Container width in dp; it is converted to pixels for the layout and also sets the size value
     * passed to bindAdToView.
     */
    public final int widthDp;

    /**
     * Space above the container in dp, converted to pixels for topMargin.
     */
    public final int topMarginDp;

    /**
     * Passed unchanged to bindAdToView as the click views; it is a raw List, so element types are
     * not checked here.
     */
    public final List clickViews;

    /**
     * Passed unchanged to bindAdToView after clickViews.
     */
    public final List customViews;

    public NativeAdRenderTask(InteractJsInterface jsInterface, RoundImageView contentImageView, ImageView buttonImageView,
                              FrameLayout.LayoutParams contentLayoutParams, FrameLayout.LayoutParams buttonLayoutParams,
                              String buttonImgUrl, int widthDp, List clickViews, List customViews, int topMarginDp) {
        this.jsInterface = jsInterface;
        this.contentImageView = contentImageView;
        this.buttonImageView = buttonImageView;
        this.contentLayoutParams = contentLayoutParams;
        this.buttonLayoutParams = buttonLayoutParams;
        this.buttonImgUrl = buttonImgUrl;
        this.widthDp = widthDp;
        this.clickViews = clickViews;
        this.customViews = customViews;
        this.topMarginDp = topMarginDp;
    }

    @Override
    public void run() {
        // A failure caught here is sent to the page, as the null-view case is.
        try {
            View adView = jsInterface.renderAdContent(contentImageView, buttonImageView, contentLayoutParams,
                    buttonLayoutParams, buttonImgUrl);

            // no ad view could be rendered
            if (adView == null) {
                jsInterface.callJsInterface("javascript:onNativeAdFailed()");
                return;
            }
            // Expects mNativeAdData to be set by an earlier onNativeAdLoaded. If it is null, the
            // exception is reported below.
            INativeAdData nativeAdData = jsInterface.mNativeAdData;
            // The fifth argument is widthDp divided by 1.7 and truncated; for widthDp 300 that
            // gives 176.47, passed as 176.
            ViewGroup adContainer = nativeAdData.bindAdToView(jsInterface.mActivity,
                    adView, null, null, (int) (widthDp / 1.7), clickViews, customViews);
            // The height wraps the ad content; the MATCH_PARENT width set here is replaced below
            // by the dp width in pixels.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DisplayUtils.dp2px(CoreInit.sContext, topMarginDp);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.width = DisplayUtils.dp2px(CoreInit.sContext, widthDp);

            // The container is recorded only after addView returns, so a failed add leaves
            // mNativeAdContainer as it was.
            jsInterface.mWebViewLayout.addView(adContainer, layoutParams);
            jsInterface.mNativeAdContainer = adContainer;
        } catch (Throwable e) {
            jsInterface.callJsInterface("javascript:onNativeAdFailed()");
        }
    }
}
