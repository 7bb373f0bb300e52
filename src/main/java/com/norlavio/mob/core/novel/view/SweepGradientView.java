/*
 * Draws a multicolour sweep-gradient border mBorderWidth thick around the view's edge and spins
 * it. init runs on each size change and builds the gradient around the current centre, the inner
 * rectangle that is clipped away, and an animator running 0 to 1 every second whose update
 * listener is given this view. onDraw rotates the canvas by mRotateProgress before filling, and
 * clearAnimation cancels the animator.
 */
package com.norlavio.mob.core.novel.view;

import app.plugin.path.DisplayUtils;
import app.ui.animation.SweepGradientUpdater;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.base.config.NotProguard;

@NotProguard
public class SweepGradientView extends View {

    public RectF mRectF;
    public Paint mPaint;
    public float mRotateProgress = 0f;

    public int mMeasureWidth = 0;
    public int mMeasureHeight = 0;
    /**
     * Evaluated at construction through CoreInit.sContext, so that static context must be set
     * before this view is created.
     */
    public final int mBorderWidth = DisplayUtils.dp2px(CoreInit.sContext,2);
    public ValueAnimator mValueAnimator;

    public SweepGradientView(Context context) {
        super(context);
    }


    public SweepGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SweepGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(){
        mPaint = new Paint();
        mPaint.setStrokeWidth(10f);
        mPaint.setStyle(Paint.Style.FILL);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // With null positions the four colours are spread evenly around the centre, which is fixed
        // here, so the gradient has to be rebuilt when the size changes.
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, new int[]{android.graphics.Color.RED, android.graphics.Color.BLUE, android.graphics.Color.YELLOW, android.graphics.Color.GRAY}, null);
        mPaint.setShader(sweepGradient);

        // 0-1; the animator of an earlier size stops first
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        mValueAnimator = ValueAnimator.ofFloat(0,1);
        mValueAnimator.setDuration(1000);
        mValueAnimator.addUpdateListener(new SweepGradientUpdater(this));
        // Half of Integer.MAX_VALUE one-second repeats is over a billion seconds, so the spin is
        // in effect endless until cancelled.
        mValueAnimator.setRepeatCount(Integer.MAX_VALUE / 2);
        mValueAnimator.setRepeatMode(ValueAnimator.RESTART);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.start();

        // For example, a 200x100 view with a 4px border gets the inner rectangle (4,4,196,96),
        // leaving a 4px band to paint.
        mRectF = new RectF(mBorderWidth,mBorderWidth,getWidth() - mBorderWidth,getHeight() - mBorderWidth);

    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        try {
            if (this.mValueAnimator!=null){
                this.mValueAnimator.cancel();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The whole canvas minus the inner rectangle, so only the border band gets painted.
        canvas.clipRect(mRectF, Region.Op.DIFFERENCE);
        // 动画旋转
        canvas.rotate(mRotateProgress,getWidth()/2f,getHeight()/2f);

        // The larger side as radius exceeds half the diagonal, so the circle still covers every
        // corner at any rotation angle.
        int radius = Math.max(getWidth(), getHeight());
        canvas.drawCircle(getWidth()/2f,getHeight()/2f, radius, mPaint);
        // Restoring drops both the clip and the rotation so nothing later in the draw is affected
        // by them.
        canvas.restore();

        canvas.save();
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        if (wMode == MeasureSpec.EXACTLY) {
            // The results are kept in fields, so an UNSPECIFIED spec keeps the last measured
            // value, which starts at 0.
            mMeasureWidth = wSize;
        } else if (wMode == MeasureSpec.AT_MOST) {
            mMeasureWidth = wSize;
        }
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        if (hMode == MeasureSpec.EXACTLY) {
            mMeasureHeight = hSize;
        } else if (hMode == MeasureSpec.AT_MOST) {
            mMeasureHeight = hSize;
        }
        setMeasuredDimension(mMeasureWidth, mMeasureHeight);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change replaces the paint, gradient, rectangle and animator with ones matching
        // the new size.
        init();
    }
}
