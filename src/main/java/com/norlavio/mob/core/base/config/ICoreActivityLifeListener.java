/*
 * Callback contract for Activity lifecycle events, one method per stage, plus two app-wide
 * callbacks for moving to the foreground and to the background.
 */
package com.norlavio.mob.core.base.config;

import android.app.Activity;

/**
 * @Description: Activity 声明周期监听
 */
@NotProguard
public interface ICoreActivityLifeListener {

    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onAppToForeground();

    void onAppToBackground();

}
