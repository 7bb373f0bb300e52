/*
 * Wraps a native express ad so it can be shown through the NativeAdRenderer contract. The
 * constructor registers a color listener with the NovelAdStyleManager singleton. createView places
 * the ad's own view in one reused rounded frame. destroy releases the ad and unregisters the
 * listener. When the theme changes, the listener repaints the frame background with the manager's
 * card border color.
 */
package ad.novel.chapter;

import ad.novel.contract.AdListenerBridge;
import ad.novel.contract.ColorChangeListener;
import ad.novel.contract.NativeAdRenderer;
import ad.novel.wrapper.NovelAdStyleManager;

import app.plugin.path.DisplayUtils;
import app.plugin.path.Logger;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.base.view.RoundFrameLayout;
import com.norlavio.mob.core.express.base.INativeExpressAdData;

public class ExpressAdWrapper implements NativeAdRenderer {

    public INativeExpressAdData adData;

    public RoundFrameLayout container;

    public ColorChangeListener colorListener;

    public ExpressAdWrapper(INativeExpressAdData adData) {
        this.adData = adData;
        init();
    }

    public final void init() {
        registerColorListener();
    }

    public final void registerColorListener() {
        // The null check stops repeated calls from registering a second listener with the
        // singleton.
        if (colorListener == null) {
            colorListener = new ColorChangeListener() {
                @Override
                public void onColorChanged(String color) {
                    Logger.logError("color change");
                    applyBackground(color);
                }
            };
            NovelAdStyleManager.getInstance().addListener(colorListener);
        }
    }

    @Override
    public void destroy() {
        if (null != adData) {
            adData.destroy();
        }
        NovelAdStyleManager.getInstance().removeListener(colorListener);
    }

    @Override
    public View createView(Activity activity, Object nativeAdData, AdListenerBridge listenerBridge) {
        if (adData == null) {
            // Without ad data there is nothing to show, so the caller gets null instead of an
            // empty frame.
            return null;
        }
        // The frame is made once and reused by later calls, which take the ad view out first.
        if (null == container) {
            container = new RoundFrameLayout(activity);
            // Corners are rounded to 8 dp, the same radius the style ads give their rounded
            // frames.
            container.setRoundLayoutRadius(DisplayUtils.dp2px(CoreInit.sContext,8));
        }
        container.removeAllViews();
        container.addView(adData.getAdView());
        applyBackground("");
        return container;
    }

    public final void applyBackground(String color) {
        if (container != null) {
            // Paints the manager's current card border color. Color.parseColor throws
            // IllegalArgumentException on a malformed string, and nothing in this method catches
            // it.
            container.setBackgroundColor(Color.parseColor(NovelAdStyleManager.getInstance().getCardBorderColor()));
        }
    }
}
