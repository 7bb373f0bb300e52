/*
 * Clips its children to a rounded rectangle the size of the view, using a view outline with
 * outline clipping turned on.
 */
package com.norlavio.mob.core.base.view;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * FrameLayout whose content is clipped to rounded corners.
 */
public class RoundFrameLayout extends FrameLayout {

    public int mRadius;

    public RoundFrameLayout(Context context) {
        super(context);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // mRadius is read each time the outline is queried, so a new radius applies once
                // the outline is recomputed.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
            }
        });
        setClipToOutline(true);
    }

    /**
     * @param radius corner radius in px
     */
    public void setRoundLayoutRadius(int radius) {
        mRadius = radius;
        // Makes the provider run again with the new radius.
        invalidateOutline();
    }
}
