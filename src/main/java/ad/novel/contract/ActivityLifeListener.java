/*
 * Passes activity lifecycle events to one ad style. Destroy and resume act only when the event's
 * activity is the style's own; going to background reaches the style whatever the activity.
 */
package ad.novel.contract;

import android.app.Activity;

import com.norlavio.mob.core.novel.base.NovelActivityLifeListener;

public class ActivityLifeListener extends NovelActivityLifeListener {
    public final BaseNovelAdStyle style;

    public ActivityLifeListener(BaseNovelAdStyle adStyle) {
        this.style = adStyle;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Identity check; style.activity stays null if createView returned early, so no activity
        // matches.
        if (activity == style.activity)
            style.destroy();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == style.activity)
            style.resume();
    }


    @Override
    public void onAppToBackground() {
        style.onAppBackground();
    }
}
