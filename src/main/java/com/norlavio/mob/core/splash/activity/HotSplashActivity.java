/*
 * Shows a hot-start splash ad inside a proxied activity. It takes the params stored in
 * SplashHotManager, points them at its own container and activity with a 5000 ms timeout, reports
 * a request event, and loads the ad through SplashChainManager. mCanJump and mIsShow control when
 * the page leaves. next finishes the page only when mCanJump is already set, and a delayed task
 * finishes it after 5000 ms unless mIsShow is true by then.
 */
package com.norlavio.mob.core.splash.activity;

import app.plugin.path.MainThreadHandler;
import app.report.StatisticBridge;
import app.splash.hot.SplashHotManager;
import app.splash.chain.SplashChainManager;
import app.splash.hot.event.SplashAdEventListener;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.norlavio.mob.core.R;
import com.norlavio.mob.core.base.activity.BaseActivity;
import com.norlavio.mob.core.base.config.NotProguard;
import com.norlavio.mob.core.splash.bean.SplashRequestParams;

import java.util.HashMap;

@NotProguard
public class HotSplashActivity extends BaseActivity {
    /**
     * mCanJump is false after a pause and true after a resume. A call to next() made while
     * mCanJump is false only arms it instead of finishing.
     */
    public volatile boolean mCanJump = false;
    public volatile boolean mIsShow = false;

    public HotSplashActivity(Activity activity) {
        super(activity);
    }

    @Override
    public String getLayoutName() {
        return "sdk_hot_splash_layout_activity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout splashContainer = mContentView.findViewById(R.id.splash_container);
        loadSplashAd(splashContainer);
    }

    @Override
    public void onPause() {
        super.onPause();
        mCanJump = false;
    }

    /**
     * The first resume does not finish the page, because mCanJump starts false. For example, if
     * next() runs while paused, it sets mCanJump true, and the following onResume calls next()
     * again, which now finishes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    public void onDestroy() {
        // The launching flag is cleared on every destroy, not only by the timeout task below.
        SplashHotManager.getInstance().setLaunching(false);
        super.onDestroy();
        mIsShow = false;
    }

    public final void next() {
        if (mCanJump) {
            finish();
        } else {
            mCanJump = true;
        }
    }

    private void loadSplashAd(FrameLayout splashContainer) {
        // A missing container or missing stored params finishes the page at once without loading
        // anything.
        if (splashContainer == null) {
            finish();
            return;
        }
        SplashRequestParams requestParams = SplashHotManager.getInstance().getRequestParams();
        if (requestParams == null) {
            finish();
            return;
        }
        requestParams.setAdContainer(splashContainer);
        requestParams.setCurrentActivity(mProxyActivity);
        // The 5000 ms ad timeout equals the delay of the fallback task posted below.
        requestParams.setTimeoutMillis(5000);
        SplashChainManager chainManager = new SplashChainManager(requestParams);
        StatisticBridge.upload("590",
            createEventMap("ad_request", "start_hot_sdk", "", ""));
        chainManager.loadSplash(new SplashAdEventListener(this));
        // Fallback: after 5000 ms, if mIsShow is still false and the proxy activity is not already
        // finishing, this clears launching and finishes the activity. Every Throwable is
        // swallowed, so the delayed task never throws.
        MainThreadHandler.getInstance().postDelayed(() -> {
            try {
                if (mIsShow) {
                    return;
                }
                if (mProxyActivity != null && !mProxyActivity.isFinishing()) {
                    SplashHotManager.getInstance().setLaunching(false);
                    mProxyActivity.finish();
                }
            } catch (Throwable e) {
            }
        }, 5000L);
    }

    public final HashMap<String, String> createEventMap(String action,
                                                        String adPositionName,
                                                        String adResult,
                                                        String errorCode) {
        // action and ad_position_name are always put. A null or empty result or code is left out
        // of the map rather than stored as an empty value.
        HashMap<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("action", action);
        eventMap.put("ad_position_name", adPositionName);
        if (!TextUtils.isEmpty(adResult)) {
            eventMap.put("result", adResult);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            eventMap.put("code", errorCode);
        }
        return eventMap;
    }
}
