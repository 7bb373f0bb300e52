/*
 * Singleton that manages the hot-start splash. Setting request params registers a foreground
 * listener once. On later foregrounds, showHotSplash starts a translucent activity hosting
 * HotSplashActivity, but only with params set, the network up, the configured interval passed
 * since the last show and no launch in progress. SplashAdEventListener records the show time and
 * clears launching when the splash is dismissed or fails.
 */
package app.splash.hot;

import app.lifecycle.ActivityLifeDispatcher;
import app.plugin.path.IntentStarter;
import app.plugin.path.Logger;
import app.plugin.path.NetworkUtils;
import app.config.GlobalConfigManager;

import android.content.ComponentName;
import android.content.Intent;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.splash.activity.HotSplashActivity;
import com.norlavio.mob.core.splash.activity.HotSplashLifeListener;
import com.norlavio.mob.core.splash.bean.SplashRequestParams;

public class SplashHotManager {

    public SplashRequestParams requestParams;
    public volatile boolean requested = false;
    public volatile boolean launching = false;
    public long lastShowTime;
    /**
     * While true, the next foreground event is skipped. It starts true and is set true again on
     * unregister.
     */
    public boolean ready = true;
    public volatile HotSplashLifeListener lifeListener;
    public static volatile SplashHotManager instance = null;
    /**
     * Double-checked locking, which relies on instance being volatile, creates one shared manager.
     */
    public static SplashHotManager getInstance() {
        if (instance == null) {
            synchronized (SplashHotManager.class) {
                if (instance == null) {
                    instance = new SplashHotManager();
                }
            }
        }
        return instance;
    }

    public SplashRequestParams getRequestParams() {
        return requestParams;
    }

    /**
     * Only the first call registers the listener. Later calls just replace the params.
     */
    public void setRequestParams(SplashRequestParams requestParams) {
        this.requestParams = requestParams;
        this.requested = true;
        if (lifeListener == null) {
            registerListener();
        }
    }

    public void registerListener() {
        lifeListener = new AppForegroundListener(this);
        ActivityLifeDispatcher.getInstance().addListener(lifeListener);
    }

    public void unregisterListener() {
        if (lifeListener != null) {
            ActivityLifeDispatcher.getInstance().removeListener(lifeListener);
            // Resetting ready means the first foreground after a later registration is skipped
            // again.
            ready = true;
            lifeListener = null;
        }
    }

    public static boolean setReady(SplashHotManager manager, boolean ready) {
        manager.ready = ready;
        return ready;
    }

    public static boolean isReady(SplashHotManager manager) {
        return manager.ready;
    }

    public static void showHotSplash(SplashHotManager manager) {
        manager.showHotSplash();
    }

    /**
     * Synchronized, so that the check of launching and the setting of it cannot interleave between
     * callers.
     */
    public final synchronized void showHotSplash() {
        if (requestParams == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.logError("网络异常，无法展示热启动开屏");
            return;
        }
        // Math.abs makes a clock set backwards still count as elapsed distance. lastShowTime
        // starts at 0, so before the first show the difference is the full current time.
        if (Math.abs(System.currentTimeMillis() - lastShowTime)
                < GlobalConfigManager.getInstance().getHotSplashInterval()) {
            Logger.logError("时间间隔未到达，无法展示热启动开屏");
            return;
        }
        // This stays true until the event listener clears it on dismiss or failure, which blocks
        // overlapping launches.
        if (launching) {
            return;
        }
        try {
            launching = true;
            Intent intent = new Intent();
            // The launched component is named as a string, and the HotSplashActivity class name
            // travels as an extra.
            intent.putExtra("mobAds.load_class_name", HotSplashActivity.class.getName());
            intent.setComponent(
                    new ComponentName(CoreInit.sContext, "com.norlavio.mob.shell.core.activity.StandardTranslucentActivity"));
            IntentStarter.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public void setLaunching(boolean launching) {
        this.launching = launching;
    }
}
