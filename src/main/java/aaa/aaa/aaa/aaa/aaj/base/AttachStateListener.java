/*
 * Reacts to the ad view being attached to a window by registering the style's lifecycle listener
 * and resuming the ad; detaching does nothing.
 */
package aaa.aaa.aaa.aaa.aaj.base;

import android.view.View;

public class AttachStateListener implements View.OnAttachStateChangeListener {
    public final BaseStyle style;

    public AttachStateListener(BaseStyle style) {
        this.style = style;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        BaseStyle.onAttached(style);
        style.resumeAd();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
