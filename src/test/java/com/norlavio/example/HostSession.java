package com.norlavio.example;

import ad.novel.wrapper.NovelAdStyleManager;
import app.config.GlobalConfigManager;
import app.lifecycle.ActivityLifeDispatcher;
import app.plugin.path.LocationHelper;
import app.plugin.path.PrefsHelper;
import app.splash.hot.SplashHotManager;

import com.norlavio.mob.core.base.frame.PluginModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the job tests: each test is a fresh host process, so the plugin's singletons, which
 * Robolectric keeps between tests, start empty; the host then starts through HostApp.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostSession {

    protected final HostCallbacks host = new HostCallbacks();

    @Before
    public void newProcess() {
        PluginModel.instance = null;
        GlobalConfigManager.instance = null;
        ActivityLifeDispatcher.instance = null;
        SplashHotManager.instance = null;
        NovelAdStyleManager.instance = null;
        PrefsHelper.prefsCache.clear();
        LocationHelper.ip = "0.0.0.0";
    }

    @After
    public void stopServer() {
        HostApp.stop();
    }

    /** Starts the host with this input ({"config": ..., "serve": {codeId: ad}}). */
    protected void start(String input) throws Exception {
        HostApp.start(new JSONObject(input));
    }
}
