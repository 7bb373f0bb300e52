package com.norlavio.mob.core.splash.activity;

import android.app.Activity;

import com.norlavio.mob.core.base.config.ICoreActivityLifeListener;

/**
 * Does nothing on every callback; subclasses override the ones they need.
 */
public class HotSplashLifeListener implements ICoreActivityLifeListener {

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onAppToForeground() {
    }

    @Override
    public void onAppToBackground() {
    }
}
