/*
 * Builds the same native-ad card as InterstitialDialog, but returns it as a view instead of
 * showing a dialog. The template's createView loads the layout named by getLayoutName into view,
 * and then buildView fills it. It sets the image, title and description by pattern, adds a pulsing
 * action button, lets the ad data bind click and download targets, and centers everything in a
 * rounded card inside a transparent container. It returns null when there is no layout, no usable
 * activity, or when any step throws. The close button reports to the listener and stops the pulse,
 * but this class does not remove the view.
 */
package ads.interstitial.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.plugin.path.ImageLoader;
import app.plugin.path.DisplayUtils;

import app.image.ImageOptions;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.R;
import com.norlavio.mob.core.base.frame.PluginModel;
import com.norlavio.mob.core.base.view.RoundFrameLayout;
import com.norlavio.mob.core.interstitial.InterstitialAdOptions;
import com.norlavio.mob.core.nativead.base.INativeAdData;

import java.util.ArrayList;
import java.util.List;

public class InterstitialStyleView extends InterstitialViewTemplate{

    /**
     * Kept so that the close handler can cancel the pulse.
     */
    public ScaleAnimation pulseAnimation;

    public InterstitialStyleView(INativeAdData data, String config,
                                 Activity activity, InterstitialAdOptions.InterstitialListener listener) {
        super(data, config, activity, listener);
    }

    public final void startPulse(View button) {
        if (button == null) {
            return;
        }
        // 1. 使用 ScaleAnimation 实现缩放动画，参数为 (开始x, 结束x, 开始y, 结束y)
        pulseAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        pulseAnimation.setDuration(400); // 动画持续时间
        pulseAnimation.setFillAfter(true); // 动画结束后保持状态
        pulseAnimation.setRepeatCount(Integer.MAX_VALUE); // 无限循环
        pulseAnimation.setRepeatMode(Animation.REVERSE); // 反向播放（缩小后再放大）

        // 2. 启动动画
        button.startAnimation(pulseAnimation);
    }

    @Override
    public View buildView() {
        try {
            // view is set by createView before this runs. A finishing activity returns null
            // without building anything.
            if (view == null || activity == null || activity.isFinishing()) {
                return null;
            }

            List<View> clickHotAreaViews = new ArrayList<>();
            List<View> downloadActs = new ArrayList<>();
            FrameLayout rootContainer = view.findViewById(R.id.interstitial_root_container);
            // A transparent container leaves only the rounded card showing.
            rootContainer.setBackgroundColor(Color.TRANSPARENT);

            RoundFrameLayout roundFrameLayout = new RoundFrameLayout(activity);
            roundFrameLayout.setRoundLayoutRadius(DisplayUtils.dp2px(CoreInit.sContext, 10.0f));


            View v = PluginModel.getInstance().getLayoutView("sdk_interstitial_style01_layout");

            ImageView creativeView = v.findViewById(R.id.interstitial_creative_image);
            ImageView closeView = v.findViewById(R.id.interstitial_close_image);
            TextView titleView = v.findViewById(R.id.interstitial_title_text);
            TextView descView = v.findViewById(R.id.interstitial_desc_text);
            TextView cvView = v.findViewById(R.id.interstitial_action_text);


            // fixedHeight is in dp and is also passed to bindAdToView. Image patterns and unknown
            // patterns use 185, and the video patterns keep 170.
            float fixedHeight = 170;
            switch (adData.getAdPatternType()) {
                case INativeAdData.NATIVE_2IMAGE_2TEXT:
                case INativeAdData.NATIVE_1IMAGE_2TEXT:
                    fixedHeight = 185;
                    ImageLoader.getInstance().loadWithMode(creativeView, adData.getImgUrl(), 10, ImageOptions.ImageAlignment.TOP);
                    descView.setText(adData.getDesc());
                    titleView.setText(adData.getTitle());
                    break;
                case INativeAdData.NATIVE_VIDEO:
                    creativeView.setVisibility(View.INVISIBLE);
                    descView.setText(adData.getDesc());
                    titleView.setText(adData.getTitle());
                    break;
                case INativeAdData.NATIVE_3IMAGE:
                    fixedHeight = 185;
                    // An empty image list throws here, and the catch makes buildView return null.
                    ImageLoader.getInstance().loadWithMode(creativeView, adData.getImgList().get(0), 10, ImageOptions.ImageAlignment.TOP);
                    descView.setText(adData.getDesc());
                    titleView.setText(adData.getTitle());
                    break;
                case INativeAdData.NATIVE_VERTICAL_VIDEO:
                    creativeView.setVisibility(View.INVISIBLE);
                    descView.setText(adData.getDesc());
                    titleView.setText(adData.getTitle());
                    break;
                // An unknown pattern still builds the card at 185 dp, leaving the image and texts
                // as the layout defines them. The dialog finishes its activity in this case
                // instead.
                default:
                    fixedHeight = 185;
                    break;
            }

            // The image, title and description become click areas, and only the action button is a
            // download target.
            clickHotAreaViews.add(creativeView);
            clickHotAreaViews.add(titleView);
            clickHotAreaViews.add(descView);
            downloadActs.add(cvView);


            if (adData.isAppAd()) {
                cvView.setText("立即下载");
            }


            cvView.setBackground(PluginModel.getInstance().getDrawable("sdk_interstitial_style01_btn_bg"));
            startPulse(cvView);

            if (closeView != null) {
                // The close button is visible at once, because this builder has no delayed-close
                // handling.
                closeView.setVisibility(View.VISIBLE);
                // Notifies the listener and stops the pulse. Dismissing or finishing anything is
                // not done here.
                closeView.setOnClickListener(view -> {
                    try {
                        if (listener != null) {
                            listener.onNativeAdClose();
                        }
                        if (pulseAnimation != null) {
                            pulseAnimation.cancel();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                });
            }
            // The cast requires LinearLayout params on the creative image. Any other kind throws,
            // and the method returns null.
            LinearLayout.LayoutParams imgLp = (LinearLayout.LayoutParams) creativeView.getLayoutParams();
            imgLp.height = DisplayUtils.dp2px(CoreInit.sContext, fixedHeight);
            creativeView.setLayoutParams(imgLp);


            // 绑定广告到视图
            ViewGroup assembleView = adData.bindAdToView(activity,
                    v, null, null, ((int) fixedHeight), clickHotAreaViews, downloadActs);
            // 2. 添加到FrameLayout容器中，指定宽高
            FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,  // Match parent width
                    FrameLayout.LayoutParams.WRAP_CONTENT   // Height based on content
            );
            // The 25 dp side margins keep the full-width card off the screen edges.
            containerLp.leftMargin = DisplayUtils.dp2px(CoreInit.sContext, 25f);  // Add left margin
            containerLp.rightMargin = DisplayUtils.dp2px(CoreInit.sContext, 25f); // Add right margin
            containerLp.gravity = Gravity.CENTER;


            // The view that bindAdToView returns, not the raw layout, goes into the rounded card.
            roundFrameLayout.addView(assembleView);

            rootContainer.addView(roundFrameLayout, containerLp); // Add to the FrameLayout container

            // The caller receives the container that now holds the card.
            return rootContainer;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getLayoutName() {
        return "sdk_interstitial_style_dialog";
    }
}
