/*
 * Receives native interactive ad events and passes each one to the page as a JavaScript call
 * through the held InteractJsInterface. On load it also stores the ad data in the interface's
 * mNativeAdData. NativeAdRenderTask later reads that field to bind the ad to a view, so a load
 * must come before rendering.
 */
package app.landing.bridge;

import app.plugin.path.Logger;

import android.text.TextUtils;

import com.norlavio.mob.core.landing.base.InteractJsInterface;
import com.norlavio.mob.core.landing.interact.nativead.NativeInteractListener;
import com.norlavio.mob.core.nativead.base.INativeAdData;

public class NativeAdJsListener implements NativeInteractListener {

    public final InteractJsInterface jsInterface;

    public NativeAdJsListener(InteractJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void onNativeAdLoaded(Object ad) {
        // An object that is not INativeAdData, null included, is treated as a failure and reported
        // through onNativeAdFailed.
        if (ad instanceof INativeAdData) {
            jsInterface.mNativeAdData = (INativeAdData) ad;
            // The description is preferred as the text sent to the page; the title is used only
            // when the description is null or empty.
            String info = TextUtils.isEmpty(jsInterface.mNativeAdData.getDesc()) ? jsInterface.mNativeAdData.getTitle() : jsInterface.mNativeAdData.getDesc();
            jsInterface.callJsInterface("javascript:onNativeAdLoaded('" + escapeJs(info) + "')");
        } else {
            jsInterface.callJsInterface("javascript:onNativeAdFailed()");
        }
    }

    @Override
    public void onNativeAdShow() {
        jsInterface.callJsInterface("javascript:onNativeAdShow()");
    }

    @Override
    public void onNativeAdClick() {
        jsInterface.callJsInterface("javascript:onNativeAdClick()");
    }

    @Override
    public void onNativeAdFailed(String errorMsg) {
        // The error text is only logged; the page call carries no details.
        Logger.logError("interact_native_ad_error:" + errorMsg);
        jsInterface.callJsInterface("javascript:onNativeAdFailed()");
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes and line breaks are escaped, so the backslashes
        // added for those are not doubled again; for example a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
