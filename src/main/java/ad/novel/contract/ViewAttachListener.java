/*
 * On each attach of a style's content view, re-adds the color and lifecycle listeners if they were
 * released and resumes the ad data. Detach does nothing.
 */
package ad.novel.contract;

import android.view.View;

public class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final BaseNovelAdStyle style;

    public ViewAttachListener(BaseNovelAdStyle style) {
        this.style = style;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        BaseNovelAdStyle.bindColorListener(style);
        BaseNovelAdStyle.bindLifeListener(style);
        style.resume();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
