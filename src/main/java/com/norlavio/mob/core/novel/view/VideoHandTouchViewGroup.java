/*
 * Hosts a layout loaded by name from PluginModel, filling this RelativeLayout, and animates the
 * hand image inside it with a repeating bounce that slides it in from 20dp to the right. Every
 * constructor loads the layout, and the group hides itself if that fails. The animation starts on
 * each attach to a window, and clearAnimation cancels it.
 */
package com.norlavio.mob.core.novel.view;

import app.plugin.path.DisplayUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.R;
import com.norlavio.mob.core.base.config.NotProguard;
import com.norlavio.mob.core.base.frame.PluginModel;

@NotProguard
public class VideoHandTouchViewGroup extends RelativeLayout {

    public VideoHandTouchViewGroup(Context context) {
        super(context);
        initView();
    }

    public VideoHandTouchViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoHandTouchViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public View mVideoHandTouchView;
    public ImageView mHandView;
    private void initView(){
        try {
            // Any Throwable here, including a missing layout or resource, is caught below.
            mVideoHandTouchView = PluginModel.getInstance().getLayoutView("novel_video_click_layout");
            // 插件布局中手势图标的资源 id
            mHandView = mVideoHandTouchView.findViewById(R.id.video_click_hand_image);
            addView(mVideoHandTouchView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        } catch (Throwable e){
            e.printStackTrace();
            // Hiding the group keeps a failed layout from taking up space.
            setVisibility(GONE);
        }
    }

    public AnimationSet mAnimationSet;
    private void startAnimationSet(){
        // Passing false lets each child animation keep its own interpolator, here the bounce.
        mAnimationSet = new AnimationSet(false);
        // ABSOLUTE values are pixels: x moves from dp2px(20) to 0 while y stays at 0.
        TranslateAnimation rightOffset = new TranslateAnimation(
                Animation.ABSOLUTE,DisplayUtils.dp2px(CoreInit.sContext,20),
                Animation.ABSOLUTE,0,
                Animation.ABSOLUTE,0,
                Animation.ABSOLUTE,0);

        rightOffset.setDuration(1200);
        rightOffset.setInterpolator(new BounceInterpolator());
        // Like the sweep animator, this repeat count makes the bounce run in effect forever.
        rightOffset.setRepeatCount(Integer.MAX_VALUE / 2);
        rightOffset.setRepeatMode(Animation.RESTART);
        mAnimationSet.addAnimation(rightOffset);
        mHandView.startAnimation(mAnimationSet);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        try {
            if (this.mAnimationSet!=null){
                this.mAnimationSet.cancel();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach builds a new animation set and replaces mAnimationSet, so clearAnimation
        // cancels only the latest one.
        startAnimation();
    }

    public void startAnimation() {
        try {
            // A failure here is only printed, so attaching to the window still completes.
            startAnimationSet();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
