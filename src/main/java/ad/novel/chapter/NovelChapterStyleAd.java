/*
 * Builds the chapter-inline native ad card. createContentView fills the inflated layout from the
 * inherited adData, takes its colors from NovelAdStyleManager and starts the action-button pulse.
 * It then binds the click and creative views through bindAdToView and wraps the result in a
 * rounded frame inside a plain FrameLayout. applyColor and resume reapply the theme colors and
 * restart the animations; destroy stops them.
 */
package ad.novel.chapter;

import app.plugin.path.AppInfoUtils;
import app.plugin.path.DisplayUtils;
import app.plugin.path.ImageLoader;
import app.plugin.path.RandomUtils;
import app.config.GlobalConfigManager;

import ad.novel.contract.BaseNovelAdStyle;
import ad.novel.wrapper.NovelAdStyleManager;

import app.image.ImageOptions;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.R;
import com.norlavio.mob.core.base.view.RoundFrameLayout;
import com.norlavio.mob.core.nativead.base.INativeAdData;
import com.norlavio.mob.core.novel.view.SweepGradientView;
import com.norlavio.mob.core.novel.view.VideoHandTouchViewGroup;

public class NovelChapterStyleAd extends BaseNovelAdStyle {

    public ImageView imageView;

    public ImageView iconView;

    public TextView descView;

    public TextView titleView;

    public TextView actionView;

    public TextView closeView;

    public RoundFrameLayout roundLayout;

    public SweepGradientView sweepView;

    /**
     * Stays null unless addHandTouchGuide passes both of its gates for a video ad, which is why
     * resume and destroy check it first.
     */
    public VideoHandTouchViewGroup handTouchView;

    /**
     * Holds the latest pulse made by startPulse. Each call replaces it, so destroy cancels only
     * that most recent one.
     */
    public ScaleAnimation pulseAnimation;

    public NovelChapterStyleAd(String styleName){
        super(styleName);
    }

    @Override
    public void destroy() {
        super.destroy();
        try {
            if (null != sweepView) {
                sweepView.clearAnimation();
            }
            if (null != handTouchView) {
                handTouchView.clearAnimation();
            }
            if (pulseAnimation != null) {
                pulseAnimation.cancel();
                pulseAnimation = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applyColor(String color) {
        // Throwable is caught because these views are null until createContentView has run, and
        // parseColor rejects malformed strings. A failure skips the color updates that follow it.
        try {
            roundLayout.setBackgroundColor(Color.parseColor(NovelAdStyleManager.getInstance().getCardBorderColor()));
            titleView.setTextColor(Color.parseColor(NovelAdStyleManager.getInstance().getTertiaryTextColor()));
            descView.setTextColor(Color.parseColor(NovelAdStyleManager.getInstance().getSecondaryTextColor()));
            actionView.setBackground(NovelAdStyleManager.getInstance().getCtrBtnBackground());
            actionView.setTextColor(Color.parseColor(NovelAdStyleManager.getInstance().getCtrBtnTextColor()));
        } catch (Throwable  e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getLayoutName() {
        return "novel_chapter_style01";
    }

    @Override
    public View createContentView() {
        // Any Throwable below is printed and the method returns null. One case is a pattern-3 ad
        // with an empty image list, where get(0) throws.
        try {
            int patternType = adData.getAdPatternType();
            imageView = contentView.findViewById(R.id.view_cover_layout_image);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
            // The cover is forced to 185 dp, the same height given to the sweep view and passed to
            // bindAdToView.
            params.height = DisplayUtils.dp2px(CoreInit.sContext,185);
            imageView.setLayoutParams(params);
            iconView = contentView.findViewById(R.id.view_cover_layout_icon);
            descView = contentView.findViewById(R.id.view_action_layout_desc);
            titleView = contentView.findViewById(R.id.view_action_layout_title);
            actionView = contentView.findViewById(R.id.view_action_layout_info);
            closeView = contentView.findViewById(R.id.view_action_layout_close);
            sweepView = contentView.findViewById(R.id.view_sweep);
            RelativeLayout.LayoutParams sweepViewLayoutParams = (RelativeLayout.LayoutParams) sweepView.getLayoutParams();
            sweepViewLayoutParams.height = DisplayUtils.dp2px(CoreInit.sContext,185);
            sweepView.setLayoutParams(sweepViewLayoutParams);
            descView.setText(adData.getDesc());
            titleView.setText(adData.getTitle());
            // 1 and 4: single image, 2: no cover image, 3: image list
            if (patternType == INativeAdData.NATIVE_2IMAGE_2TEXT || patternType == INativeAdData.NATIVE_1IMAGE_2TEXT) {
                // Only patterns 1 and 4 load the cover from getImgUrl. An empty icon URL skips the
                // icon load in every branch.
                ImageLoader.getInstance().loadWithMode(imageView, adData.getImgUrl(),8, ImageOptions.ImageAlignment.TOP);
                if (!TextUtils.isEmpty(adData.getIconUrl())) {
                    ImageLoader.getInstance().loadRounded(iconView, adData.getIconUrl(),4);
                }
            } else if (patternType == INativeAdData.NATIVE_VIDEO) {
                if (!TextUtils.isEmpty(adData.getIconUrl())) {
                    ImageLoader.getInstance().loadRounded(iconView, adData.getIconUrl(),4);
                }
                // INVISIBLE keeps the 185 dp cover slot in the layout, so the hand guide can
                // overlay it later, while GONE removes the sweep entirely.
                imageView.setVisibility(View.INVISIBLE);
                if (null != sweepView) {
                    sweepView.setVisibility(View.GONE);
                }
            } else if (patternType == INativeAdData.NATIVE_3IMAGE) {
                ImageLoader.getInstance().loadWithMode(imageView, adData.getImgList().get(0),8, ImageOptions.ImageAlignment.TOP);
                if (!TextUtils.isEmpty(adData.getIconUrl())) {
                    ImageLoader.getInstance().loadRounded(iconView, adData.getIconUrl(),4);
                }
            }
            if (adData.isAppAd()) {
                // Non-app ads keep whatever action label the layout defines.
                actionView.setText("立即下载");
            }
            // These four calls match applyColor except for the card background, which is set later
            // once roundLayout exists.
            titleView.setTextColor(Color.parseColor(NovelAdStyleManager.getInstance().getTertiaryTextColor()));
            descView.setTextColor(Color.parseColor(NovelAdStyleManager.getInstance().getSecondaryTextColor()));
            actionView.setBackground(NovelAdStyleManager.getInstance().getCtrBtnBackground());
            actionView.setTextColor(Color.parseColor(NovelAdStyleManager.getInstance().getCtrBtnTextColor()));
            // The pulse starts before binding, and resume starts it again.
            startPulse(actionView);
            // Image, title and description go into clickViews and the action button into
            // creativeViews. bindAdToView receives both lists, so they must be filled before that
            // call.
            clickViews.add(imageView);
            clickViews.add(titleView);
            clickViews.add(descView);
            creativeViews.add(actionView);
            closeView.setOnClickListener(v -> notifyAdClose());
            ViewGroup adView = adData.bindAdToView(activity, contentView, 185,  clickViews, creativeViews);
            // roundLayout must be assigned before addHandTouchGuide runs, because that method adds
            // the guide to this field.
            roundLayout = new RoundFrameLayout(activity);
            FrameLayout container = new FrameLayout(activity);
            roundLayout.setBackgroundColor(Color.parseColor(NovelAdStyleManager.getInstance().getCardBorderColor()));
            roundLayout.setRoundLayoutRadius(DisplayUtils.dp2px(CoreInit.sContext, 8));
            FrameLayout.LayoutParams roundLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            // The 10 dp side margins take effect only when roundLayout is added to the outer
            // container with these params.
            roundLayoutParams.leftMargin = DisplayUtils.dp2px(CoreInit.sContext,10);
            roundLayoutParams.rightMargin = DisplayUtils.dp2px(CoreInit.sContext,10);
            // The bound ad view is added first, so a hand guide added after it draws on top.
            roundLayout.addView(adView);
            if (patternType == INativeAdData.NATIVE_VIDEO) {
                addHandTouchGuide();
            }
            container.addView(roundLayout,roundLayoutParams);
            return container;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void resume() {
        super.resume();
        // Colors are read again from the style manager on resume, which picks up any theme change
        // made while paused.
        applyColor("");
        try {
            if (null != handTouchView) {
                handTouchView.startAnimation();
            }
            if (null != actionView) {
                startPulse(actionView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shown only for a configured share of impressions and on builds from 10005 on
    public final void addHandTouchGuide() {
        // An empty styleName skips the percentage gate. Otherwise, with a click percent of 30, a
        // roll of 45 returns early and a roll of 12 goes on to the build check.
        int rand = RandomUtils.randomPercent();
        if (!TextUtils.isEmpty(styleName) && rand >= GlobalConfigManager.getInstance().getClickPercent(styleName)) {
            return;
        }
        if (AppInfoUtils.getBuildVersionCode() < 10005) {
            return;
        }
        handTouchView = new VideoHandTouchViewGroup(activity);
        handTouchView.setClickable(false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        // The 185 dp height matches the cover, so the guide lies over the video area at the top of
        // the card.
        params.height = DisplayUtils.dp2px(CoreInit.sContext,185);
        roundLayout.addView(handTouchView,params);
    }

    public final void startPulse(View view) {
        if (view == null) {
            return;
        }

        // Shrinks from full size to 90 percent around the view's center, taking 400 ms each way.
        // REVERSE with a near-endless repeat count makes it pulse back and forth once every 800
        // ms, and fill-after holds the last frame if it ends.
        pulseAnimation = new ScaleAnimation(
                1.0f, 0.9f,
                1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        pulseAnimation.setDuration(400);
        pulseAnimation.setFillAfter(true);
        pulseAnimation.setRepeatCount(Integer.MAX_VALUE);
        pulseAnimation.setRepeatMode(Animation.REVERSE);

        view.startAnimation(pulseAnimation);
    }
}
