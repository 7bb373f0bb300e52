/*
 * Fills a card with a cover, icon, title, description, action text and close text from native ad
 * data. It binds the card through bindAdToView into adContainer and wraps the bound view in a
 * rounded container with side margins. createContentView returns the outer FrameLayout, not
 * contentView. applyColor is empty, so color changes are ignored.
 */
package ad.novel.chapter;

import ad.novel.contract.BaseNovelAdStyle;

import app.image.ImageOptions;
import app.plugin.path.DisplayUtils;
import app.plugin.path.ImageLoader;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.R;
import com.norlavio.mob.core.base.view.RoundFrameLayout;
import com.norlavio.mob.core.nativead.base.INativeAdData;

public class PlayerBottomStyle extends BaseNovelAdStyle {


    /**
     * Passed as the container argument of bindAdToView; the other styles pass null there.
     */
    public FrameLayout adContainer;

    public ImageView iconImage;
    public TextView descView;
    public TextView titleView;
    public TextView actionView;
    public ImageView coverImage;
    public TextView closeView;
    public RoundFrameLayout roundContainer;

    public PlayerBottomStyle(String styleName) {
        super(styleName);
    }

    @Override
    public String getLayoutName() {
        return "novel_chapter_player_bottom_style";
    }

    @Override
    public View createContentView() {
        try {
            int adType = adData.getAdPatternType();
            coverImage = contentView.findViewById(R.id.player_bottom_cover_image);
            // Cover height is fixed at 185 dp; the same 185 is passed to bindAdToView.
            FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
            coverParams.height = DisplayUtils.dp2px(CoreInit.sContext, 185);
            coverImage.setLayoutParams(coverParams);
            iconImage = contentView.findViewById(R.id.player_bottom_icon_image);
            descView = contentView.findViewById(R.id.player_bottom_desc_text);
            titleView = contentView.findViewById(R.id.player_bottom_title_text);
            actionView = contentView.findViewById(R.id.player_bottom_action_text);
            closeView = contentView.findViewById(R.id.player_bottom_close_text);
            adContainer = contentView.findViewById(R.id.player_bottom_ad_container);
            descView.setText(adData.getDesc());
            titleView.setText(adData.getTitle());
            // Image ads load the cover top-aligned with radius 8, and three-image ads use their
            // first image. Video ads load only the icon and hide the cover with INVISIBLE, which
            // keeps its 185 dp of space. Any other type loads no image at all.
            if (adType == INativeAdData.NATIVE_2IMAGE_2TEXT || adType == INativeAdData.NATIVE_1IMAGE_2TEXT) {
                ImageLoader.getInstance().loadWithMode(coverImage, adData.getImgUrl(), 8, ImageOptions.ImageAlignment.TOP);
                // The icon loads only when a URL is present; otherwise it keeps whatever the
                // layout gives it.
                if (!TextUtils.isEmpty(adData.getIconUrl()))
                    ImageLoader.getInstance().loadRounded(iconImage, adData.getIconUrl(), 4);
            } else if (adType == INativeAdData.NATIVE_VIDEO) {
                if (!TextUtils.isEmpty(adData.getIconUrl()))
                    ImageLoader.getInstance().loadRounded(iconImage, adData.getIconUrl(), 4);
                coverImage.setVisibility(View.INVISIBLE);
            } else if (adType == INativeAdData.NATIVE_3IMAGE) {
                ImageLoader.getInstance().loadWithMode(coverImage, adData.getImgList().get(0), 8, ImageOptions.ImageAlignment.TOP);
                if (!TextUtils.isEmpty(adData.getIconUrl()))
                    ImageLoader.getInstance().loadRounded(iconImage, adData.getIconUrl(), 4);
            }
            if(adData.isAppAd())
                actionView.setText("立即下载");
            else
                actionView.setText("立即查看");
            // Cover, title and description are click views; the action text is the creative view.
            clickViews.add(coverImage);
            clickViews.add(titleView);
            clickViews.add(descView);
            creativeViews.add(actionView);
            // Tapping closeView only reports close to the listener; removing the view is left
            // to the listener's side.
            closeView.setOnClickListener(v -> notifyAdClose());
            // Bottom-right params with a 50 dp bottom margin and a 10 dp right margin for
            // bindAdToView.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.bottomMargin = DisplayUtils.dp2px(CoreInit.sContext, 50);
            params.rightMargin = DisplayUtils.dp2px(CoreInit.sContext, 10);
            ViewGroup rootView = adData.bindAdToView(activity, contentView, adContainer, params, 185, clickViews, creativeViews);
            // The outer FrameLayout is the parent that applies roundContainer's 10 dp side
            // margins.
            roundContainer = new RoundFrameLayout(activity);
            FrameLayout rootLayout = new FrameLayout(activity);
            // A translucent background and an 8 dp corner radius on the rounded wrapper.
            roundContainer.setBackgroundColor(Color.parseColor("#17FFFFFF"));
            roundContainer.setRoundLayoutRadius(DisplayUtils.dp2px(CoreInit.sContext, 8));
            FrameLayout.LayoutParams roundLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            roundLayoutParams.leftMargin = DisplayUtils.dp2px(CoreInit.sContext, 10);
            roundLayoutParams.rightMargin = DisplayUtils.dp2px(CoreInit.sContext, 10);
            roundContainer.addView(rootView);
            rootLayout.addView(roundContainer, roundLayoutParams);
            return rootLayout;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    @Override
    public void applyColor(String color) {
    }
}
