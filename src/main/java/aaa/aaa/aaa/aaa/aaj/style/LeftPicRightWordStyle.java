/*
 * Left picture, right text template for native ads. Like BigCardStyle, it binds ad text, button
 * label, count text and a picture into the named layout and hands it to bindAdToView. The result
 * goes into a RoundFrameLayout with 4 dp corners, and no custom layout params are passed. The
 * close icon calls notifyClose.
 */
package aaa.aaa.aaa.aaa.aaj.style;

import app.plugin.path.DisplayUtils;
import app.plugin.path.ImageLoader;
import app.plugin.path.RandomUtils;
import aaa.aaa.aaa.aaa.aaj.base.BaseStyle;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.R;
import com.norlavio.mob.core.nativead.base.INativeAdData;
import com.norlavio.mob.core.base.view.RoundFrameLayout;

/**
 * @ClassName LeftPicRightWordStyle
 */
public class LeftPicRightWordStyle extends BaseStyle {

    public TextView descView;
    public ImageView picView;
    public TextView titleView;
    public TextView countView;
    public TextView buttonView;
    public ImageView closeView;

    /**
     * Created once; each createContentView call adds another bound view to it.
     */
    public RoundFrameLayout container;

    @SuppressLint("SetTextI18n")
    public final View bindView(int type) {
        descView = adView.findViewById(R.id.tv_desc_style03);
        picView = adView.findViewById(R.id.iv_pic_style03);
        closeView = adView.findViewById(R.id.iv_close_style03);
        titleView = adView.findViewById(R.id.tv_title_style03);
        countView = adView.findViewById(R.id.tv_body_style03);
        buttonView = adView.findViewById(R.id.tv_btn_style03);

        // The picture's parent must give LinearLayout params, or the cast throws and
        // createContentView returns an empty container.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) picView.getLayoutParams();
        layoutParams.height = DisplayUtils.dp2px(CoreInit.sContext, 105);
        picView.setLayoutParams(layoutParams);

        descView.setText(adData.getDesc());
        titleView.setText(adData.getTitle());
        if (adData.isAppAd()) {
            buttonView.setText("立即打开");
            countView.setText(RandomUtils.randomRequestId() + "人体验");
        } else {
            buttonView.setText("立即查看");
            countView.setText(RandomUtils.randomRequestId() + "人浏览");
        }
        clickViews.add(descView);
        clickViews.add(titleView);
        clickViews.add(picView);
        closeViews.add(buttonView);
        // All three image types load getImgUrl into the picture; other types, such as video, leave
        // it empty.
        switch (type) {
            case INativeAdData.NATIVE_2IMAGE_2TEXT:
            case INativeAdData.NATIVE_1IMAGE_2TEXT:
                ImageLoader.getInstance().load(adData.getImgUrl(), picView);
                break;
            case INativeAdData.NATIVE_3IMAGE:
                ImageLoader.getInstance().load(adData.getImgUrl(), picView);
                break;
        }
        closeView.setOnClickListener(v -> notifyClose());

        // Null layout params here, unlike BigCardStyle, and a height of 105 matching the picture
        // height set above.
        return adData.bindAdToView(activity, adView, null, null, 105, clickViews, closeViews);
    }


    @Override
    public View createContentView() {
        try {
            if (container == null) {
                // No extra attach listener here; BaseStyle.createView already added one to adView.
                container = new RoundFrameLayout(activity);
                container.setRoundLayoutRadius(DisplayUtils.dp2px(CoreInit.sContext, 4f));
            }
            container.addView(bindView(adData.getAdPatternType()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return container;
    }

    @Override
    public String getLayoutName() {
        return "weather_health_leftpic_rightword_style01";
    }
}
