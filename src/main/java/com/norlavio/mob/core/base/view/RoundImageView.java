/*
 * Clips the image to a rounded rectangle, then strokes a border over it. Radius, width and colour
 * are set together through setBorder; until then radius and width are 0, giving square corners and
 * no border.
 */
package com.norlavio.mob.core.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * ImageView drawn inside rounded corners, with a border along them.
 */
public class RoundImageView extends ImageView {

    public final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path mClipPath = new Path();
    public final RectF mRect = new RectF();
    public int mRadius;
    public int mBorderWidth;

    public RoundImageView(Context context) {
        super(context);
        // STROKE draws only the outline of the rectangle, never a fill over the image.
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * @param radius      corner radius in px
     * @param borderWidth border width in px
     * @param borderColor border colour
     */
    public void setBorder(int radius, int borderWidth, int borderColor) {
        mRadius = radius;
        mBorderWidth = borderWidth;
        mBorderPaint.setStrokeWidth(borderWidth);
        mBorderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is reset on every draw because the border step below insets it.
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Saving and restoring limits the clip to the image, so the border is drawn unclipped.
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
        if (mBorderWidth > 0) {
            // A stroke is centred on its path, so insetting by half the width keeps it inside the
            // view. For example, width 4 insets by 2 on each side, and on a 100 px view the border
            // covers 0 to 4 px.
            float half = mBorderWidth / 2f;
            mRect.inset(half, half);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mBorderPaint);
        }
    }
}
