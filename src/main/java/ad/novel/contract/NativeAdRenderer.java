/*
 * Contract for rendering native ad data into a view and for releasing it later.
 */
package ad.novel.contract;

import android.app.Activity;
import android.view.View;

public interface NativeAdRenderer {
    View createView(Activity activity, Object nativeAdData, AdListenerBridge listener);
    void destroy();
}
