/*
 * Single-method contract the chain manager calls to start one source's request with the shared
 * params.
 */
package app.splash.hot.callback;

import com.norlavio.mob.core.splash.bean.SplashRequestParams;

public interface SplashRequestCallback {
    void request(SplashRequestParams params);
}
