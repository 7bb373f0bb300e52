/*
 * Starts the banner's periodic refresh if, once the post delay has run out, the banner is still
 * running and its container is still on screen.
 */
package ad.novel.chapter;

import android.os.Build;

public class AttachCheckTask implements Runnable {
    public final BottomBannerStyle banner;

    public AttachCheckTask(BottomBannerStyle style) {
        this.banner = style;
    }

    @Override
    public void run() {
        // isAttachedToWindow needs API 19 (KITKAT), so older devices never start refresh from this
        // task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                !BottomBannerStyle.isStopped(banner) &&
                BottomBannerStyle.getContainer(banner) != null && BottomBannerStyle.getContainer(banner).isAttachedToWindow()) {
            BottomBannerStyle.startAutoRequest(banner);
        }
    }
}
