/*
 * Turns each animator frame into a rotation for a SweepGradientView: the animated float is scaled
 * to degrees and the view redrawn.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import com.norlavio.mob.core.novel.view.SweepGradientView;

/**
 * 渐变更新
 */
public  class SweepGradientUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final SweepGradientView view;

    public SweepGradientUpdater(SweepGradientView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // Example: an animated value of 0.25 gives 90 degrees, so values from 0 to 1 make one full
        // turn.
        view.mRotateProgress = value * 360.0F;
        view.invalidate();
    }
}
