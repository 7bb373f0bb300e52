/*
 * Base for interstitial views built from a native ad. It holds the ad data, config, activity and
 * listener. createView loads the layout named by the subclass's getLayoutName into view before
 * calling buildView. buildView relies on that field, so call it through createView or only after
 * view is set.
 */
package ads.interstitial.view;

import android.app.Activity;
import android.view.View;

import com.norlavio.mob.core.base.frame.PluginModel;
import com.norlavio.mob.core.interstitial.InterstitialAdOptions;
import com.norlavio.mob.core.nativead.base.INativeAdData;

public abstract class InterstitialViewTemplate {
    public INativeAdData adData;
    public String config;
    public Activity activity;
    public InterstitialAdOptions.InterstitialListener listener;
    public View view;

    public InterstitialViewTemplate(INativeAdData data, String config,
                                    Activity activity, InterstitialAdOptions.InterstitialListener listener) {
        this.adData = data;
        this.config = config;
        this.activity = activity;
        this.listener = listener;
    }

    public View createView() {
        view = PluginModel.getInstance().getLayoutView(getLayoutName());
        return buildView();
    }

    public abstract View buildView();
    
    public abstract String getLayoutName();
}
