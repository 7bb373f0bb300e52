/*
 * Host listener for the hot splash activity. It uploads statistics events for click, close,
 * request result and show, marks the activity as shown, records the show time on present, and on
 * dismiss or failure clears the manager's launching flag before moving the activity on.
 */
package app.splash.hot.event;

import app.report.StatisticBridge;
import app.splash.hot.SplashHotManager;

import com.norlavio.mob.core.splash.activity.HotSplashActivity;
import com.norlavio.mob.core.splash.base.ISplashAdListener;

public class SplashAdEventListener implements ISplashAdListener {

    public final HotSplashActivity activity;

    public SplashAdEventListener(HotSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashAdClicked() {
        StatisticBridge.upload("593",
                activity.createEventMap("ad_click", "start_hot_sdk", "", ""));
    }

    @Override
    public void onSplashAdDismissed() {
        StatisticBridge.upload("594",
                activity.createEventMap("ad_close", "start_hot_sdk", "", ""));
        // Clearing launching lets a later foreground start another hot splash.
        SplashHotManager.getInstance().setLaunching(false);
        activity.next();
    }

    @Override
    public void onSplashAdExposure() {
        activity.mIsShow = true;
    }

    @Override
    public void onSplashAdFail(String msg) {
        StatisticBridge.upload("591",
                activity.createEventMap("ad_request_result", "start_hot_sdk", "fail", ""));
        // A failure finishes the activity instead of calling next, as dismissal does.
        SplashHotManager.getInstance().setLaunching(false);
        activity.finish();
    }

    @Override
    public void onSplashAdPresent() {
        activity.mIsShow = true;
        // This feeds the interval check in SplashHotManager.showHotSplash.
        SplashHotManager.getInstance().
                setLastShowTime(System.currentTimeMillis());

        // Failure and present both upload event "591" and differ only in the result value.
        StatisticBridge.upload("591",
                activity.createEventMap("ad_request_result", "start_hot_sdk", "success", ""));
        StatisticBridge.upload("592",
                activity.createEventMap("ad_show", "start_hot_sdk", "", ""));
    }

    @Override
    public void onSplashAdTick(long millisUntilFinished) {

    }
}
