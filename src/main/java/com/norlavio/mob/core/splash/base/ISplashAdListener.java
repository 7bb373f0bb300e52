/*
 * Receives a splash ad's events: click, dismissal, exposure, failure with a message, presentation,
 * and a tick carrying a millisecond count.
 */
package com.norlavio.mob.core.splash.base;

import com.norlavio.mob.core.base.config.NotProguard;

@NotProguard
public interface ISplashAdListener {
    void onSplashAdClicked();

    void onSplashAdDismissed();

    void onSplashAdExposure();

    void onSplashAdFail(String msg);

    void onSplashAdPresent();

    void onSplashAdTick(long millisUntilFinished);
}
