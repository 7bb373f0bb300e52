/*
 * When the banner container leaves the window, this listener destroys the banner and unregisters
 * its color and lifecycle listeners.
 */
package ad.novel.chapter;

import android.view.View;

public class BannerDetachListener implements View.OnAttachStateChangeListener {

    public final BottomBannerStyle style;

    public BannerDetachListener(BottomBannerStyle style) {
        this.style = style;
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        try {
            style.destroy();
            style.releaseResources();
            // Removing itself stops a later detach of the same container from running the teardown
            // again.
            BottomBannerStyle.getContainer(style).removeOnAttachStateChangeListener(this);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
