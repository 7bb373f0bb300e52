/*
 * Builds a compact top-of-chapter native ad card. It fills a cover image, description and action
 * label from the inherited adData, binds the click and creative views through bindAdToView, and
 * wraps the result in a rounded frame inside a plain FrameLayout. Its background is a fixed color
 * and applyColor does nothing, so theme changes leave the card as built.
 */
package ad.novel.chapter;

import ad.novel.contract.BaseNovelAdStyle;

import app.plugin.path.DisplayUtils;
import app.plugin.path.ImageLoader;

import app.image.ImageOptions;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.R;
import com.norlavio.mob.core.base.view.RoundFrameLayout;
import com.norlavio.mob.core.nativead.base.INativeAdData;

public class NovelTopStyleAd extends BaseNovelAdStyle {

    public ImageView imageView;

    public TextView descView;

    public TextView actionView;

    public TextView closeView;

    public RoundFrameLayout roundLayout;

    public NovelTopStyleAd(String styleName){
        super(styleName);
    }

    @Override
    public String getLayoutName() {
        return "novel_chapter_player_top_style";
    }

    @Override
    public View createContentView() {
        // Any Throwable is printed and the method returns null, as when a pattern-3 ad has an
        // empty image list.
        try {
            int patternType = adData.getAdPatternType();
            imageView = contentView.findViewById(R.id.top_style_cover_image);
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Cover height is fixed at 185 dp, matching the value passed to bindAdToView.
            imageParams.height = DisplayUtils.dp2px(CoreInit.sContext,185);
            imageView.setLayoutParams(imageParams);
            descView = contentView.findViewById(R.id.top_style_action_desc);
            actionView = contentView.findViewById(R.id.top_style_action_info);
            closeView = contentView.findViewById(R.id.top_style_action_close);
            descView.setText(adData.getDesc());
            // 1 and 4: single image, 2: no cover image, 3: image list
            if (patternType == INativeAdData.NATIVE_2IMAGE_2TEXT || patternType == INativeAdData.NATIVE_1IMAGE_2TEXT) {
                ImageLoader.getInstance().loadWithMode(imageView,adData.getImgUrl(),8, ImageOptions.ImageAlignment.TOP);
            } else if (patternType == INativeAdData.NATIVE_VIDEO) {
                // INVISIBLE rather than GONE keeps the 185 dp cover slot reserved for a video ad.
                imageView.setVisibility(View.INVISIBLE);
            } else if (patternType == INativeAdData.NATIVE_3IMAGE) {
               ImageLoader.getInstance().loadWithMode(imageView, adData.getImgList().get(0),8, ImageOptions.ImageAlignment.TOP);
            }
            // Both branches set a label, so every ad replaces the layout's default action text,
            // chosen by whether it is an app ad.
            if (adData.isAppAd()) {
                actionView.setText("立即下载");
            } else {
                actionView.setText("立即查看");
            }
            // Only the cover and description go into clickViews, and the action button goes into
            // creativeViews. All three must be added before bindAdToView reads the lists.
            clickViews.add(imageView);
            clickViews.add(descView);
            creativeViews.add(actionView);
            closeView.setOnClickListener(v -> notifyAdClose());
            // This overload takes two extra arguments, both passed as null, ahead of the height.
            ViewGroup adView = adData.bindAdToView(activity,contentView,null, null,185,clickViews,creativeViews);
            roundLayout = new RoundFrameLayout(activity);
            FrameLayout container = new FrameLayout(activity);
            // The card background is a fixed color here, not one taken from the style manager.
            roundLayout.setBackgroundColor(Color.parseColor("#17FFFFFF"));
            roundLayout.setRoundLayoutRadius(DisplayUtils.dp2px(CoreInit.sContext,8));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DisplayUtils.dp2px(CoreInit.sContext,10);
            params.rightMargin = DisplayUtils.dp2px(CoreInit.sContext,10);
            roundLayout.addView(adView);
            container.addView(roundLayout,params);
            return container;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void applyColor(String color) {

    }
}
