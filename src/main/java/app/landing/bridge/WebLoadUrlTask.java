/*
 * Runnable that logs the given URL and loads it into the interface's WebView; when no WebView is
 * set it neither logs nor loads.
 */
package app.landing.bridge;

import app.plugin.path.Logger;

import com.norlavio.mob.core.landing.base.InteractJsInterface;

public class WebLoadUrlTask implements Runnable {

    public final InteractJsInterface jsInterface;

    public final String url;

    public WebLoadUrlTask(InteractJsInterface jsInterface, String url) {
        this.jsInterface = jsInterface;
        this.url = url;
    }

    @Override
    public void run() {
        if (jsInterface.mWebView != null) {
            Logger.logError("webview loadUrl: " + url);
            jsInterface.mWebView.loadUrl(url);
        }
    }
}
