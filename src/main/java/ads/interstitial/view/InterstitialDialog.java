/*
 * Shows a native ad as a dialog over an activity that the back key and outside touches cannot
 * close. initData reads isDelayClose from the JSON config. initView builds the card: it loads the
 * shared style01 layout, fills the image, title and description according to the ad pattern, sizes
 * the image, lets the ad data bind click and download targets, and centers the result in a rounded
 * card inside the dialog's root container. Closing reports to the listener, dismisses the dialog
 * and finishes the activity. An unknown pattern or any build error finishes the activity instead.
 * dismiss stops the pulse animation and drops the listener.
 */
package ads.interstitial.view;

import app.plugin.path.ImageLoader;
import app.plugin.path.MainThreadHandler;

import app.image.ImageOptions;
import app.plugin.ads.core.common.ui.BaseAdDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.R;
import com.norlavio.mob.core.base.frame.PluginModel;
import com.norlavio.mob.core.base.view.RoundFrameLayout;
import com.norlavio.mob.core.interstitial.InterstitialAdOptions;
import com.norlavio.mob.core.nativead.base.INativeAdData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.plugin.path.DisplayUtils;

public class InterstitialDialog extends BaseAdDialog {

    public final Activity activity;
    public final INativeAdData adData;
    public final String configJson;
    /**
     * Stays true, which hides the close button for a second, unless initData reads another value.
     */
    public boolean delayClose = true;

    // Keep a reference to the listener to clean it up when dialog is dismissed
    public InterstitialAdOptions.InterstitialListener listener;

    public ScaleAnimation pulseAnimation; // Keep a reference to the animation

    public InterstitialDialog(Activity activity, INativeAdData data, String config,
                              InterstitialAdOptions.InterstitialListener listener) {
        super(activity);
        this.activity = activity;
        this.adData = data;
        this.configJson = config;
        this.listener = listener;
    }


    @Override
    public String getLayoutName() {
        return "sdk_interstitial_style_dialog";
    }

    @Override
    public void initData() {
        try {
            // If the config cannot be parsed, the default true is kept. If it parses but lacks
            // isDelayClose, the result is false, because optBoolean defaults to false.
            delayClose = new JSONObject(configJson).optBoolean("isDelayClose");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initView() {
        // rootView is inherited from BaseAdDialog. With no ad or no root view there is nothing to
        // show, so the dialog closes itself.
        if (adData == null || rootView == null) {
            dismiss();
            return;
        }

        // 构建弹窗视图
        buildDialogView();
    }

    public final void buildDialogView() {
        try {
            List<View> clickHotAreaViews = new ArrayList<>();
            List<View> downloadActs = new ArrayList<>();

            FrameLayout rootContainer = rootView.findViewById(R.id.interstitial_root_container);

            RoundFrameLayout roundFrameLayout = new RoundFrameLayout(activity);
            roundFrameLayout.setRoundLayoutRadius(DisplayUtils.dp2px(CoreInit.sContext, 10.0f));


            View v = PluginModel.getInstance().getLayoutView("sdk_interstitial_style01_layout");

            ImageView creativeView = v.findViewById(R.id.interstitial_creative_image);
            ImageView closeView = v.findViewById(R.id.interstitial_close_image);
            TextView titleView = v.findViewById(R.id.interstitial_title_text);
            TextView descView = v.findViewById(R.id.interstitial_desc_text);
            TextView cvView = v.findViewById(R.id.interstitial_action_text);


            // fixedHeight is in dp. It sets the image height and is passed to bindAdToView. Image
            // patterns use 185, and video patterns keep 170.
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
                    // INVISIBLE hides the image but keeps its 170 dp of space in the layout.
                    creativeView.setVisibility(View.INVISIBLE);
                    descView.setText(adData.getDesc());
                    titleView.setText(adData.getTitle());
                    break;
                case INativeAdData.NATIVE_3IMAGE:
                    fixedHeight = 185;
                    // Uses the first image of the list. An empty list throws, and the catch below
                    // finishes the activity.
                    ImageLoader.getInstance().loadWithMode(creativeView, adData.getImgList().get(0), 10, ImageOptions.ImageAlignment.TOP);
                    descView.setText(adData.getDesc());
                    titleView.setText(adData.getTitle());
                    break;
                case INativeAdData.NATIVE_VERTICAL_VIDEO:
                    creativeView.setVisibility(View.INVISIBLE);
                    descView.setText(adData.getDesc());
                    titleView.setText(adData.getTitle());
                    break;
                // An unknown pattern finishes the host activity without adding anything.
                // InterstitialStyleView builds the card at 185 dp in this case instead.
                default:
                    activity.finish();
                    return;
            }

            // The image, title and description become click areas. The action button alone goes in
            // the download list. Both lists are passed to bindAdToView.
            clickHotAreaViews.add(creativeView);
            clickHotAreaViews.add(titleView);
            clickHotAreaViews.add(descView);
            downloadActs.add(cvView);


            // App ads relabel the action button with a download prompt. Other ads keep the
            // layout's text.
            if (adData.isAppAd()) {
                cvView.setText("立即下载");
            }


            cvView.setBackground(PluginModel.getInstance().getDrawable("sdk_interstitial_style01_btn_bg"));
            startPulse(cvView);

            if (closeView != null) {
                // The listener is told before dismiss(), because dismiss() sets the listener to
                // null. The host activity is finished last.
                closeView.setOnClickListener(view -> {
                    try {
                        if (listener != null) {
                            listener.onNativeAdClose();
                        }
                        dismiss();
                        if (activity != null) {
                            activity.finish();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                });
                // With delayClose, the button is hidden and then shown after 1000 ms through the
                // main-thread handler.
                if (delayClose) {
                    closeView.setVisibility(View.INVISIBLE);
                    MainThreadHandler.getInstance().postDelayed(() -> {
                        if (closeView != null) {
                            closeView.setVisibility(View.VISIBLE);
                        }
                    }, 1000);
                } else {
                    closeView.setVisibility(View.VISIBLE);
                }
            }
            // The cast requires the creative image's layout params to be LinearLayout params. Any
            // other kind throws ClassCastException, which lands in the catch and finishes the
            // activity.
            LinearLayout.LayoutParams imgLp = (LinearLayout.LayoutParams) creativeView.getLayoutParams();
            // fixedHeight is converted from dp to pixels with dp2px before it is applied as the
            // image height.
            imgLp.height = DisplayUtils.dp2px(CoreInit.sContext, fixedHeight);
            creativeView.setLayoutParams(imgLp);


            // 绑定广告到视图
            ViewGroup assembleView = adData.bindAdToView(activity,
                    v, null, null, ((int) fixedHeight), clickHotAreaViews, downloadActs);
            // 2. 添加到Dialog的FrameLayout中，指定宽高
            FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,  // Match parent width
                    FrameLayout.LayoutParams.WRAP_CONTENT   // Height based on content
            );

            // The 25 dp side margins keep the MATCH_PARENT card away from the screen edges.
            containerLp.leftMargin = DisplayUtils.dp2px(CoreInit.sContext, 25f);  // Add left margin
            containerLp.rightMargin = DisplayUtils.dp2px(CoreInit.sContext, 25f); // Add right margin
            containerLp.gravity = Gravity.CENTER;

            // The view returned by bindAdToView is what goes into the rounded card, not the raw
            // layout v.
            roundFrameLayout.addView(assembleView);

            rootContainer.addView(roundFrameLayout, containerLp); // Add to the FrameLayout container

        } catch (Throwable e) {
            e.printStackTrace();
            // Nothing could be bound, so the activity finishes, with the dialog, as for an unknown
            // pattern.
            activity.finish();
        }
    }

    /**
     * Reached from initView, from the close button, and from any caller. The listener is cleared
     * only after super.dismiss(), so anything that must notify the listener has to do it before
     * calling this.
     */
    @Override
    public void dismiss() {
        try {
            // Cancel animation and remove listener to avoid memory leaks
            if (pulseAnimation != null) {
                pulseAnimation.cancel();
            }

            super.dismiss();
            listener = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The back key and touches outside do not cancel the dialog. Only the close button or code
        // that calls dismiss() closes it.
        setCancelable(false);


    }


    /**
     * Scales the button between 100% and 90% around its center, for 400 ms each way. REVERSE makes
     * it shrink and then grow, and Integer.MAX_VALUE repeats keep it going for as long as the
     * dialog is shown. The field keeps the animation so dismiss() can cancel it. With a null
     * button, pulseAnimation stays unset.
     */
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

}
