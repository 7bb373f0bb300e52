/*
 * Static entry points for interactive ads. One method shows a floating ad inside a caller's
 * container and wires its events through a JS callback. The other opens the landing page by
 * sending its JSON parameters in an Intent aimed at a fixed shell activity, along with the name of
 * the page class to load.
 */
package com.norlavio.mob.core.landing.interact;

import app.landing.floatad.FloatAdView;
import app.landing.floatad.JsFloatAdCallback;
import app.plugin.path.IntentStarter;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.base.config.NotProguard;
import com.norlavio.mob.core.landing.interact.activity.InteractAdActivity;

@NotProguard
public class LandingPageOptions {
    public static final String LAND_PAGE_EXTRA = "land_page_extra";

    /**
     * 加载交互广告
     */
    public static void loadInteractiveAd(ViewGroup container, Object adEventObject) {

        // adEventObject is handed to the callback unchanged.
        JsFloatAdCallback jsFloatAdCallback = new JsFloatAdCallback(adEventObject);

        FloatAdView floatAdView = new FloatAdView(container,jsFloatAdCallback);
        floatAdView.showFloatAd();
    }

    /**
     * 打开交互广告落地页
     */
    public static void startInteractActivity(String landParams) {
        // Null or empty parameters open nothing.
        if (TextUtils.isEmpty(landParams)) {
            return;
        }
        Intent intent = new Intent();
        // The component is a fixed shell activity. This extra names InteractAdActivity as the page
        // class, and LAND_PAGE_EXTRA carries the raw JSON that InteractAdActivity.initIntent
        // parses.
        intent.putExtra("mobAds.load_class_name", InteractAdActivity.class.getName());
        intent.putExtra(LAND_PAGE_EXTRA, landParams);
        intent.setComponent(new ComponentName(CoreInit.sContext,
                "com.norlavio.mob.shell.core.activity.StandardActivity"));
        IntentStarter.startActivity(intent);

    }
}
