/*
 * Passes AdLoader results into the page through the held InteractJsInterface. A loaded ad's data
 * string goes to the page's onAdLoaded JavaScript function, and a failure calls onAdFail.
 */
package app.landing.bridge;

import app.plugin.path.Logger;
import app.tuia.landing.AdLoader;

import com.norlavio.mob.core.landing.base.InteractJsInterface;

public class AdLoadJsCallback implements AdLoader.AdListener {

    public final InteractJsInterface jsInterface;

    public AdLoadJsCallback(InteractJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void onSucceed(String data) {
        Logger.logError("onAdLoaded:" + data);
        // The data is escaped so a quote, backslash or line break in it cannot end the
        // single-quoted literal early; for example it's becomes it\'s.
        jsInterface.callJsInterface("javascript:onAdLoaded('" + escapeJs(data) + "')");
    }

    @Override
    public void onFailed() {
        jsInterface.callJsInterface("javascript:onAdFail()");
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // A null value is returned as is, so the caller's concatenation writes the word null
        // between the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first; doing it later would double the backslashes just added
        // before quotes and line breaks.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
