/*
 * Builds a tall video native ad card for chapters. The icon, title, description and a pulsing
 * action button are filled from the inherited adData, and bindAdToView wraps the layout. The
 * result goes into a 500 dp rounded frame with 38 dp side margins. For a configured share of
 * impressions, a hand-touch overlay is laid over the video area. resume restarts the overlay and
 * the pulse, and destroy stops them. applyColor does nothing, so theme colors never change this
 * card.
 */
package ad.novel.chapter;

import app.plugin.path.AppInfoUtils;
import app.plugin.path.DisplayUtils;
import app.plugin.path.ImageLoader;
import app.plugin.path.RandomUtils;
import app.config.GlobalConfigManager;

import ad.novel.contract.BaseNovelAdStyle;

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
import com.norlavio.mob.core.novel.view.VideoHandTouchViewGroup;

public class NovelVideoStyleAd extends BaseNovelAdStyle {

    public VideoHandTouchViewGroup handTouchView;

    public TextView actionView;

    public ScaleAnimation pulseAnimation;

    public NovelVideoStyleAd(String styleName){
        super(styleName);
    }

    @Override
    public String getLayoutName() {
        return "novel_chapter_vv_style01";
    }

    @Override
    public void applyColor(String color) {
    }

    @Override
    public View createContentView() {
        // On any Throwable the trace is printed and null is returned, so a layout missing one of
        // these ids yields no card.
        try {
            ImageView iconView = contentView.findViewById(R.id.view_cover_layout_icon);
            FrameLayout videoContainer = contentView.findViewById(R.id.fl_video_container);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)videoContainer.getLayoutParams();
            // The same 500 dp sizes the video container, the bind height, the rounded frame and
            // the hand overlay, so keep them equal when changing one.
            params.height = DisplayUtils.dp2px(CoreInit.sContext,500);
            videoContainer.setLayoutParams(params);
            TextView descView = contentView.findViewById(R.id.view_action_layout_desc);
            TextView titleView = contentView.findViewById(R.id.view_action_layout_title);
            actionView = contentView.findViewById(R.id.view_action_layout_info);
            TextView closeView = contentView.findViewById(R.id.view_action_layout_close);
            descView.setText(adData.getDesc());
            titleView.setText(adData.getTitle());
            if (!TextUtils.isEmpty(adData.getIconUrl())) {
                ImageLoader.getInstance().loadRounded(iconView, adData.getIconUrl(),4);
            }
            // The whole video container is clickable, and the action button is registered
            // separately as a creative view.
            clickViews.add(videoContainer);
            clickViews.add(titleView);
            clickViews.add(descView);
            creativeViews.add(actionView);

            if (adData.isAppAd()) {
                // Non-app ads keep the layout's own label.
                actionView.setText("立即下载");
            }
            // The pulse starts here and starts again on every resume.
            startPulse(actionView);
            closeView.setOnClickListener(v -> notifyAdClose());
            ViewGroup adView = adData.bindAdToView(activity, contentView, 500, clickViews, creativeViews);
            RoundFrameLayout roundLayout = new RoundFrameLayout(activity);
            FrameLayout container = new FrameLayout(activity);
            roundLayout.setRoundLayoutRadius(DisplayUtils.dp2px(CoreInit.sContext,8));
            FrameLayout.LayoutParams roundLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            roundLayoutParams.height = DisplayUtils.dp2px(CoreInit.sContext,500);
            roundLayout.addView(adView);
            // The overlay is added after the ad view, so it draws on top of it in the frame.
            addHandTouchView(roundLayout);
            // Margins are set after the overlay is added but still take effect, because the params
            // are applied only when roundLayout joins the container.
            roundLayoutParams.leftMargin = DisplayUtils.dp2px(CoreInit.sContext,38);
            roundLayoutParams.rightMargin = DisplayUtils.dp2px(CoreInit.sContext,38);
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
        try {
            // handTouchView is null when addHandTouchView returned early, so the guide restarts
            // only if it was built.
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
    public final void addHandTouchView(RoundFrameLayout layout) {
        int rand = RandomUtils.randomPercent();
        // An empty styleName bypasses the percentage check. With a click percent of 25, a roll of
        // 25 or more skips the overlay, and a roll of 24 builds it if the build check also passes.
        if (!TextUtils.isEmpty(styleName) && rand >= GlobalConfigManager.getInstance().getClickPercent(styleName)) {
            return;
        }
        if (AppInfoUtils.getBuildVersionCode() < 10005) {
            return;
        }
        handTouchView = new VideoHandTouchViewGroup(activity);
        handTouchView.setClickable(false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        params.height = DisplayUtils.dp2px(CoreInit.sContext,500);
        layout.addView(handTouchView,params);
    }

    public final void startPulse(View view) {
        if (view == null) {
            return;
        }

        // Scales between 100 and 90 percent about the center, taking 400 ms per direction. The
        // REVERSE repeat gives a steady pulse of 800 ms per cycle.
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

    @Override
    public void destroy() {
        super.destroy();
        if (null != handTouchView) {
            handTouchView.clearAnimation();
        }
        // Only the latest pulse is cancelled, since each startPulse call replaces pulseAnimation.
        if (pulseAnimation != null) {
            pulseAnimation.cancel();
            pulseAnimation = null;
        }
    }
}
