/*
 * Shared base for the novel ad styles. createView inflates the style's layout, stores the
 * activity, ad data and listener, and hooks attach, color and lifecycle listeners before the
 * subclass builds its view in createContentView. The color and lifecycle listeners are each added
 * once, guarded by null checks on their fields. releaseResources removes them and clears the
 * fields, so a later attach can add them again.
 */
package ad.novel.contract;

import ad.novel.wrapper.NovelAdStyleManager;

import app.lifecycle.ActivityLifeDispatcher;
import app.plugin.path.Logger;

import android.app.Activity;
import android.view.View;

import com.norlavio.mob.core.base.frame.PluginModel;
import com.norlavio.mob.core.nativead.base.INativeAdData;
import com.norlavio.mob.core.novel.base.NovelActivityLifeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNovelAdStyle implements NativeAdRenderer {
    public final String styleName;
    /**
     * Filled by subclasses while binding and passed to bindAdToView; BannerAdListener clears them
     * before rebinding.
     */
    public final List<View> clickViews = new ArrayList<>();
    public final List<View> creativeViews = new ArrayList<>();

    public View contentView;
    public Activity activity;
    public INativeAdData adData;
    /**
     * Receives close reports from notifyAdClose; stays null if createView returned early.
     */
    public AdListenerBridge listener;

    public ColorChangeListener colorListener;
    public NovelActivityLifeListener lifeListener;

    public BaseNovelAdStyle(String styleName) {
        this.styleName = styleName;
    }

    /**
     * Static wrappers through which ViewAttachListener registers listeners for the style.
     */
    public static void bindLifeListener(BaseNovelAdStyle style) {
        style.registerLifeListener();
    }

    public static void bindColorListener(BaseNovelAdStyle style) {
        style.registerColorListener();
    }

    public void onAppBackground() {
        // Nothing to do
    }

    public abstract void applyColor(String color);

    public void notifyAdClose() {
        if (listener != null)
            listener.onNativeAdClose();
    }

    /**
     * If adData is still null the exception is caught and printed, and releaseResources is then
     * skipped.
     */
    @Override
    public void destroy() {
        try {
            Logger.error("novel_style", "destroy()");
            adData.destroy();
            // 释放资源
            releaseResources();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void registerLifeListener() {
        // The null check means repeated calls, from createView and from every attach, add only one
        // listener.
        if (lifeListener == null) {
            lifeListener = new ActivityLifeListener(this);
            ActivityLifeDispatcher.getInstance().addListener(lifeListener);
        }
    }

    public final void registerColorListener() {
        if (colorListener == null) {
            // Every color change from NovelAdStyleManager reaches applyColor through this
            // listener.
            colorListener = color -> {
                Logger.error("novel_style", "color change");
                applyColor(color);
            };
            NovelAdStyleManager.getInstance().addListener(colorListener);
        }
    }

    public void resume() {
        try {
            Logger.error("novel_style", "resume()");
            adData.resume();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public abstract String getLayoutName();

    public void releaseResources() {
        unregisterColorListener();
        unregisterLifeListener();
        // Clearing the fields after removal lets the register methods add fresh listeners on a
        // later attach.
        colorListener = null;
        lifeListener = null;
    }

    public final void unregisterLifeListener() {
        ActivityLifeDispatcher.getInstance().removeListener(lifeListener);
    }

    public final void unregisterColorListener() {
        NovelAdStyleManager.getInstance().removeListener(colorListener);
    }

    public abstract View createContentView();

    @Override
    public View createView(Activity activity, Object adData, AdListenerBridge listener) {
        contentView = PluginModel.getInstance().getLayoutView(getLayoutName());
        // On a missing layout adData, listener and activity are left unset, and the caller reports
        // the failure.
        if (contentView == null) {
            return null;
        }
        // adData must be an INativeAdData, or the cast throws ClassCastException out of
        // createView.
        this.adData = (INativeAdData) adData;
        this.listener = listener;
        this.activity = activity;
        // Fields are set before the listeners are hooked, and createContentView runs last because
        // subclasses read contentView, adData and activity.
        attachDetachListener();
        registerColorListener();
        registerLifeListener();
        return createContentView();
    }

    public void attachDetachListener() {
        // BottomBannerStyle overrides this to watch its container instead of contentView.
        if (contentView != null)
            contentView.addOnAttachStateChangeListener(new ViewAttachListener(this));
    }
}
