/*
 * Runnable that takes the native ad container out of the WebView layout and clears the reference,
 * so a later render starts without the old view. It does nothing when no container is held.
 */
package app.landing.bridge;

import com.norlavio.mob.core.landing.base.InteractJsInterface;

public class NativeAdRemoveTask implements Runnable {

    public final InteractJsInterface jsInterface;

    public NativeAdRemoveTask(InteractJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        // An exception from removeView is printed and swallowed, and in that case
        // mNativeAdContainer keeps its old value.
        try {
            if (jsInterface.mNativeAdContainer != null) {
                jsInterface.mWebViewLayout.removeView(jsInterface.mNativeAdContainer);
                jsInterface.mNativeAdContainer = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
