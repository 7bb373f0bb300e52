/*
 * Shared base for native ad styles: createView loads a layout by name, stores the ad data,
 * callback and activity, hooks the attach and lifecycle listeners, then lets the subclass fill the
 * view. Lifecycle events then drive resumeAd and destroy through those listeners. destroy releases
 * the ad data before dropping the lifecycle listener. Subclasses supply the layout name and put
 * their views into the shared clickViews and closeViews lists.
 */
package aaa.aaa.aaa.aaa.aaj.base;

import app.lifecycle.ActivityLifeDispatcher;
import app.plugin.path.Logger;

import android.app.Activity;
import android.view.View;

import com.norlavio.mob.core.base.frame.PluginModel;
import com.norlavio.mob.core.nativead.base.INativeAdData;
import com.norlavio.mob.core.weather.base.WeatherActivityLifeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName BaseStyle
 * @Description 基类，具体模板按情况继承
 */
public abstract class BaseStyle implements AdStyle {
    /**
     * Null until the first registration; registerLifeListener uses it to register at most once,
     * and release clears it so a later attach can register again.
     */
    public WeatherActivityLifeListener lifeListener;
    public INativeAdData adData;
    public View adView;
    public Activity activity;
    public CallbackDispatcher callback;
    public final List<View> clickViews = new ArrayList<>();
    public final List<View> closeViews = new ArrayList<>();

    public static void onAttached(BaseStyle style) {
        style.registerLifeListener();
    }


    /**
     * Called from subclass close icons; does nothing before createView has set the callback.
     */
    public void notifyClose() {
        if (callback != null) {
            callback.onNativeAdClose();
        }
    }

    @Override
    public void destroy() {
        try {
            Logger.error("weather_style", "destroy()");
            adData.destroy();
            release();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void registerLifeListener() {
        if (lifeListener == null) {
            lifeListener = new ActivityLifeListener(this);
            ActivityLifeDispatcher.getInstance().addListener(lifeListener);
        }
    }

    /**
     * Also called on every attach; any throw, including one from a null adData, is only printed.
     */
    public void resumeAd() {
        try {
            Logger.error("weather_style", "resume()");
            adData.resume();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onBackground() {

    }

    public void release() {
        unregisterLifeListener();
        lifeListener = null;
    }

    /**
     * Must run before lifeListener is set to null, which is why release calls it first.
     */
    public final void unregisterLifeListener() {
        ActivityLifeDispatcher.getInstance().removeListener(lifeListener);
    }


    @Override
    public View createView(Activity activity, Object nativeAdData, CallbackDispatcher callback) {
        //拿到要inflate的内容view
        adView = PluginModel.getInstance().getLayoutView(getLayoutName());
        // When the layout cannot be loaded, no listeners are set up and the loader reports the
        // failure.
        if (adView == null) {
            return null;
        }
        //逻辑绘制
        this.adData = (INativeAdData) nativeAdData;
        this.callback = callback;
        this.activity = activity;
        // The attach listener also registers the lifecycle listener on attach; the null check in
        // registerLifeListener keeps that to one registration.
        addAttachListener();
        registerLifeListener();
        return createContentView();
    }

    /**
     * May run more than once per style (BigCardStyle calls it again); each call adds another
     * AttachStateListener to adView.
     */
    public void addAttachListener() {
        if (adView != null) {
            adView.addOnAttachStateChangeListener(new AttachStateListener(this));
        }
    }

    /**
     * 返回要inflate的view 的name
     *
     * @return String
     */
    public abstract String getLayoutName();

    /**
     * 根据具体的Style刷view，返回这个view
     *
     * @return View
     */
    public abstract View createContentView();

}
