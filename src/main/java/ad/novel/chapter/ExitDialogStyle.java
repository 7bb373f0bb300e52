/*
 * Fills an exit dialog layout from native ad data and binds it through bindAdToView. Ad type, app
 * or not, decides the cover source, the action text and the user-count suffix. applyColor is
 * empty, so color changes are ignored.
 */
package ad.novel.chapter;

import ad.novel.contract.BaseNovelAdStyle;

import app.plugin.path.DisplayUtils;
import app.plugin.path.ImageLoader;
import app.plugin.path.RandomUtils;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.R;
import com.norlavio.mob.core.nativead.base.INativeAdData;

public class ExitDialogStyle extends BaseNovelAdStyle {

    public ExitDialogStyle(String styleName) {
        super(styleName);
    }

    @Override
    public String getLayoutName() {
        return "novel_chapter_exit_dialog_style";
    }

    @Override
    public View createContentView() {
        try {
            // The pattern type picks the cover image source below.
            int adType = adData.getAdPatternType();
            ImageView adCover = contentView.findViewById(R.id.exit_dialog_cover_image);
            TextView adDesc = contentView.findViewById(R.id.exit_dialog_desc_text);
            TextView adTitle = contentView.findViewById(R.id.exit_dialog_title_text);
            TextView adUserCounts = contentView.findViewById(R.id.exit_dialog_user_count_text);
            TextView actionBtn = contentView.findViewById(R.id.exit_dialog_action_text);

            // Cover height is fixed at 185 dp, matching the 185 passed to bindAdToView.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adCover.getLayoutParams();
            layoutParams.height = DisplayUtils.dp2px(CoreInit.sContext, 185);
            adCover.setLayoutParams(layoutParams);
            // Covers are rounded with radius 2. Three-image ads show their first image, and other
            // types load no cover.
            if (adType == INativeAdData.NATIVE_2IMAGE_2TEXT || adType == INativeAdData.NATIVE_1IMAGE_2TEXT)
                ImageLoader.getInstance().loadRounded(adCover, adData.getImgUrl(), 2);
            else if (adType == INativeAdData.NATIVE_3IMAGE)
                ImageLoader.getInstance().loadRounded(adCover, adData.getImgList().get(0), 2);
            // The count text is the value of RandomUtils.randomRequestId plus a suffix that
            // differs for app and other ads; the action text differs the same way.
            if(adData.isAppAd()){
                actionBtn.setText("立即打开");
                adUserCounts.setText(RandomUtils.randomRequestId() + "人体验");
            } else{
                actionBtn.setText("立即查看");
                adUserCounts.setText(RandomUtils.randomRequestId() + "人浏览");
            }
            adDesc.setText(adData.getDesc());
            adTitle.setText(adData.getTitle());
            // Four click views, plus the action button as the only creative view, go to
            // bindAdToView.
            clickViews.add(adCover);
            clickViews.add(adTitle);
            clickViews.add(adDesc);
            clickViews.add(adUserCounts);
            creativeViews.add(actionBtn);
            // Bottom-right params with a 35 dp bottom margin and a 10 dp right margin.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.bottomMargin = DisplayUtils.dp2px(CoreInit.sContext, 35);
            params.rightMargin = DisplayUtils.dp2px(CoreInit.sContext, 10);
            return adData.bindAdToView(activity, contentView, null, params, 185, clickViews, creativeViews);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    @Override
    public void applyColor(String color) {
    }
}
