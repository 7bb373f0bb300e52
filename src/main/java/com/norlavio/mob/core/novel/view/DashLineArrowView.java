/*
 * Draws a white dashed horizontal line across the vertical middle of the view, inset 50dp from
 * each side, ending in an open arrowhead of two short strokes at its right end. The paints and
 * paths are built in init, which runs from onSizeChanged, so onDraw depends on at least one size
 * change having happened. onMeasure takes the size the parent offers for EXACTLY and AT_MOST
 * specs.
 */
package com.norlavio.mob.core.novel.view;

import app.plugin.path.DisplayUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.base.config.NotProguard;

@NotProguard
public class DashLineArrowView extends View {
    public Paint mPaint;
    public Path mPath;
    public Paint mArrowPaint;
    public Path mArrowPath;
    public DashLineArrowView(Context context) {
        super(context);
    }

    public DashLineArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashLineArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(){
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.WHITE);
        // The dash pattern is 15px drawn, 5px gap, starting at phase 0; these are raw pixels, not
        // dp.
        mPaint.setPathEffect(new DashPathEffect(new float[]{15,5},0));

        mPath = new Path();

        mArrowPaint = new Paint();
        mArrowPaint.setStyle(Paint.Style.STROKE);
        mArrowPaint.setStrokeWidth(4);
        mArrowPaint.setColor(Color.WHITE);

        mArrowPath = new Path();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is reused across frames, so it is reset each draw; without this the segments
        // from earlier frames would pile up.
        mPath.reset();
        // If dp2px(50) returns 100 on a 400px-wide view, the line runs from x=100 to x=300 at half
        // the height.
        mPath.moveTo(DisplayUtils.dp2px(CoreInit.sContext,50),getHeight()/2f);
        mPath.lineTo(getWidth() - DisplayUtils.dp2px(CoreInit.sContext,50),getHeight()/2f);
        canvas.drawPath(mPath,mPaint);

        //绘制箭头
        mArrowPath.reset();
        // Both arrow strokes start at the line's right end and go 10dp further left, one 6dp up
        // and one 6dp down.
        mArrowPath.moveTo(getWidth() - DisplayUtils.dp2px(CoreInit.sContext,50),getHeight()/2f);
        mArrowPath.lineTo(getWidth() - DisplayUtils.dp2px(CoreInit.sContext,60),getHeight()/2f - DisplayUtils.dp2px(CoreInit.sContext,6));
        canvas.drawPath(mArrowPath,mArrowPaint);
        //绘制箭头
        mArrowPath.reset();
        // The path was reset just above, so this lower stroke is drawn on its own rather than
        // together with the upper one.
        mArrowPath.moveTo(getWidth() - DisplayUtils.dp2px(CoreInit.sContext,50),getHeight()/2f);
        mArrowPath.lineTo(getWidth() - DisplayUtils.dp2px(CoreInit.sContext,60),getHeight()/2f + DisplayUtils.dp2px(CoreInit.sContext,6));
        canvas.drawPath(mArrowPath,mArrowPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An UNSPECIFIED spec leaves a dimension at 0, so the view takes no space unless the
        // parent bounds it.
        int measureWidth = 0;
        int measureHeight = 0;
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        if (wMode == MeasureSpec.EXACTLY) {
            measureWidth = wSize;
        } else if (wMode == MeasureSpec.AT_MOST) {
            measureWidth = wSize;
        }
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        if (hMode == MeasureSpec.EXACTLY) {
            measureHeight = hSize;
        } else if (hMode == MeasureSpec.AT_MOST) {
            measureHeight = hSize;
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Paints and paths are recreated on every size change, and before the first one they are
        // still null.
        init();
    }
}
