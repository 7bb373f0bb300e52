package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.norlavio.mob.core.base.config.ICoreActivityLifeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the host app's activity lifecycle (registered by CoreInit) and hands it to the
 * registered listeners. The app goes to foreground when its count of started activities goes
 * from 0 to 1, and to background when it goes back to 0.
 */
public class ActivityLifeDispatcher implements Application.ActivityLifecycleCallbacks {

    public static volatile ActivityLifeDispatcher instance;

    public final List<ICoreActivityLifeListener> listeners = new ArrayList<>();
    public int startedCount;

    public static ActivityLifeDispatcher getInstance() {
        if (instance == null) {
            synchronized (ActivityLifeDispatcher.class) {
                if (instance == null) {
                    instance = new ActivityLifeDispatcher();
                }
            }
        }
        return instance;
    }

    public void addListener(ICoreActivityLifeListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(ICoreActivityLifeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Listeners may add or remove listeners while they are called, so each dispatch runs over a
     * copy.
     */
    private List<ICoreActivityLifeListener> copyListeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (ICoreActivityLifeListener listener : copyListeners()) {
            listener.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ICoreActivityLifeListener listener : copyListeners()) {
            listener.onActivityStarted(activity);
        }
        if (++startedCount == 1) {
            for (ICoreActivityLifeListener listener : copyListeners()) {
                listener.onAppToForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ICoreActivityLifeListener listener : copyListeners()) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ICoreActivityLifeListener listener : copyListeners()) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ICoreActivityLifeListener listener : copyListeners()) {
            listener.onActivityStopped(activity);
        }
        // An activity started before CoreInit ran stops without a counted start.
        if (startedCount > 0 && --startedCount == 0) {
            for (ICoreActivityLifeListener listener : copyListeners()) {
                listener.onAppToBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (ICoreActivityLifeListener listener : copyListeners()) {
            listener.onActivitySaveInstanceState(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ICoreActivityLifeListener listener : copyListeners()) {
            listener.onActivityDestroyed(activity);
        }
    }
}
