/*
 * Ties one BaseStyle to app lifecycle events from the dispatcher it is registered with. When the
 * style's own activity is destroyed, the style is destroyed. When that activity resumes, the ad
 * resumes. Going to the background is passed on to the style.
 */
package aaa.aaa.aaa.aaa.aaj.base;

import android.app.Activity;

import com.norlavio.mob.core.weather.base.WeatherActivityLifeListener;

public class ActivityLifeListener extends WeatherActivityLifeListener {
    public final BaseStyle style;

    public ActivityLifeListener(BaseStyle style) {
        super();
        this.style = style;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == style.activity) {
            style.destroy();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == style.activity) {
            style.resumeAd();
        }
    }

    @Override
    public void onAppToBackground() {
        style.onBackground();
    }
}
