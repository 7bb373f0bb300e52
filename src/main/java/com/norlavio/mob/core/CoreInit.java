package com.norlavio.mob.core;

import app.config.GlobalConfigManager;
import app.lifecycle.ActivityLifeDispatcher;
import app.plugin.path.LocationHelper;

import android.app.Application;
import android.content.Context;

import com.norlavio.mob.core.base.config.NotProguard;

/**
 * @Description: 插件入口，宿主加载插件后调用 init
 */
@NotProguard
public class CoreInit {

    public static Context sContext;

    /**
     * Called once by the host with its Context. Starts the activity lifecycle dispatch, the global
     * config load and the location and IP lookups.
     */
    public static void init(Context context) {
        sContext = context;
        ((Application) context.getApplicationContext())
                .registerActivityLifecycleCallbacks(ActivityLifeDispatcher.getInstance());
        GlobalConfigManager.getInstance().load();
        // runLocationThread blocks on its own looper, so it gets a thread of its own.
        new Thread(LocationHelper::runLocationThread).start();
        LocationHelper.requestIp();
    }
}
