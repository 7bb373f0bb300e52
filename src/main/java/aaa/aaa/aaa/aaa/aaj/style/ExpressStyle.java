/*
 * Wraps an already rendered template ad as an AdStyle: createView ignores its arguments and
 * returns the template's own view, and destroy forwards to the template ad. Both do nothing when
 * the ad is null.
 */
package aaa.aaa.aaa.aaa.aaj.style;

import aaa.aaa.aaa.aaa.aaj.base.AdStyle;
import aaa.aaa.aaa.aaa.aaj.base.CallbackDispatcher;

import android.app.Activity;
import android.view.View;

import com.norlavio.mob.core.express.base.INativeExpressAdData;

/**
 * @ClassName ExpressStyle
 * @Description 模板广告
 */
public class ExpressStyle implements AdStyle {
    public INativeExpressAdData expressAd;

    public ExpressStyle(INativeExpressAdData ad) {
        expressAd = ad;
    }

    @Override
    public View createView(Activity activity, Object nativeAdData, CallbackDispatcher listener) {
        if (expressAd == null) {
            return null;
        }
        return expressAd.getAdView();
    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
