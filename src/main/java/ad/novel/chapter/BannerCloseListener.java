/*
 * Handles taps on the banner close button. It empties the container and hides the close layout but
 * leaves the refresh timer running, so the next loaded ad shows again.
 */
package ad.novel.chapter;

import android.view.View;

public class BannerCloseListener implements View.OnClickListener {
    public final BottomBannerStyle style;

    public BannerCloseListener(BottomBannerStyle style) {
        this.style = style;
    }

    @Override
    public void onClick(View v) {
        if (BottomBannerStyle.getCloseLayout(style) != null) {
            BottomBannerStyle.getContainer(style).removeAllViews();
            BottomBannerStyle.getCloseLayout(style).setVisibility(View.GONE);
        }
    }
}
