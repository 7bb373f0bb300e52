/*
 * Listens for the app coming to the foreground and starts the hot splash unless the manager's
 * ready flag is set. The flag is then cleared, so only the first foreground after registration is
 * skipped.
 */
package app.splash.hot;

import com.norlavio.mob.core.splash.activity.HotSplashLifeListener;

public class AppForegroundListener extends HotSplashLifeListener {
    public final SplashHotManager manager;

    public AppForegroundListener(SplashHotManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAppToForeground() {
        if (!SplashHotManager.isReady(manager)) {
            SplashHotManager.showHotSplash(manager);
        }
        // This runs on every foreground event, so from the second foreground on, ready is false
        // and a show is attempted.
        SplashHotManager.setReady(manager, false);
    }

    @Override
    public void onAppToBackground() {
    }
}
