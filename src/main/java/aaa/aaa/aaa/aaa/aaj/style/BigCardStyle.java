/*
 * Big card template for native ads: it fills title, description, count text, button label, main
 * image and icon from the ad data into the layout BaseStyle loaded. It then lets the ad data bind
 * the filled view and places the returned view in a FrameLayout container. The close icon fires
 * notifyClose, and the click and close lists tell bindAdToView which views react.
 */
package aaa.aaa.aaa.aaa.aaj.style;

import app.plugin.path.DisplayUtils;
import app.plugin.path.ImageLoader;
import app.plugin.path.RandomUtils;
import aaa.aaa.aaa.aaa.aaj.base.BaseStyle;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.R;
import com.norlavio.mob.core.nativead.base.INativeAdData;

/**
 * @ClassName BigCardStyle
 */
public class BigCardStyle extends BaseStyle {

    public TextView descView;
    public ImageView imageView;
    public ImageView iconView;
    public TextView titleView;
    public TextView countView;
    public TextView buttonView;
    public ImageView closeView;

    /**
     * Created once per style; each later createContentView call adds another bound view to the
     * same container.
     */
    public FrameLayout container;

    @SuppressLint("SetTextI18n")
    public final View bindView(int type) {
        // These IDs must exist in the named layout; a missing one gives a null view, and the
        // resulting exception is swallowed by createContentView, leaving the container empty.
        descView = adView.findViewById(R.id.tv_desc_style02);
        imageView = adView.findViewById(R.id.iv_pic_style02);
        closeView = adView.findViewById(R.id.iv_close_style02);
        titleView = adView.findViewById(R.id.tv_title_style02);
        countView = adView.findViewById(R.id.tv_body_style02);
        buttonView = adView.findViewById(R.id.tv_btn_style02);
        iconView = adView.findViewById(R.id.iv_icon_style02);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // 185 dp converted to pixels with the app context; the same 185 is passed to bindAdToView
        // below.
        layoutParams.height = DisplayUtils.dp2px(CoreInit.sContext, 185);
        imageView.setLayoutParams(layoutParams);

        descView.setText(adData.getDesc());
        titleView.setText(adData.getTitle());
        // App ads and other ads get different button labels and count suffixes; the count number
        // comes from RandomUtils.randomRequestId().
        if (adData.isAppAd()) {
            buttonView.setText("立即打开");
            countView.setText(RandomUtils.randomRequestId() + "人体验");
        } else {
            buttonView.setText("立即查看");
            countView.setText(RandomUtils.randomRequestId() + "人浏览");
        }
        // The lists live in BaseStyle and are appended to on each bind, so binding twice gives
        // duplicate entries.
        clickViews.add(descView);
        clickViews.add(titleView);
        clickViews.add(imageView);
        closeViews.add(buttonView);
        // Single and double image types load getImgUrl, and the three-image type loads the first
        // entry of getImgList; other types leave the main image unset. Corners are rounded by 4
        // here and by 10 for the icon.
        switch (type) {
            case INativeAdData.NATIVE_2IMAGE_2TEXT:
            case INativeAdData.NATIVE_1IMAGE_2TEXT:
                ImageLoader.getInstance().loadRounded(imageView, adData.getImgUrl(), 4);
                break;
            case INativeAdData.NATIVE_3IMAGE:
                // get(0) throws on an empty list, which createContentView catches.
                ImageLoader.getInstance().loadRounded(imageView, adData.getImgList().get(0), 4);
                break;
        }
        if (!TextUtils.isEmpty(adData.getIconUrl())) {
            ImageLoader.getInstance().loadRounded(iconView, adData.getIconUrl(), 10);
        }
        closeView.setOnClickListener(v -> notifyClose());
        // Layout params for bindAdToView, anchored bottom right with a 40 dp bottom margin and a 5
        // dp right margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        params.bottomMargin = DisplayUtils.dp2px(CoreInit.sContext, 40);
        params.rightMargin = DisplayUtils.dp2px(CoreInit.sContext, 5);
        return adData.bindAdToView(activity, adView, null, params, 185, clickViews, closeViews);
    }

    @Override
    public View createContentView() {
        try {
            if (container == null) {
                container = new FrameLayout(activity);
                // Adds a second attach listener to adView, not to the container.
                addAttachListener();
            }
            container.addView(bindView(adData.getAdPatternType()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Returned even when binding failed, so the caller gets a non-null but possibly empty
        // view.
        return container;
    }

    @Override
    public String getLayoutName() {
        return "weather_big_card_style01";
    }
}
