/*
 * Adjusts the WebView's browser-chrome callbacks for an InteractAdActivity. It supplies a video
 * poster from a plugin drawable, gives new-window requests a fresh WebView, and asks the user
 * about geolocation in a dialog. It also copies page titles into the activity's title view. The
 * activity passed in serves both as the dialog context and as the holder of mWebViewTitle.
 */
package app.landing.activity;

import adsdk.internal.core.impl.common.util.BitmapUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.norlavio.mob.core.base.frame.PluginModel;
import com.norlavio.mob.core.landing.interact.activity.InteractAdActivity;

public class WebChromeClientImpl extends WebChromeClient {

    public final InteractAdActivity activity;

    public WebChromeClientImpl(InteractAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A missing drawable, a null bitmap, or any exception while loading or converting the
        // drawable all end in the platform default poster; the exception is also printed.
        try {
            Drawable drawable = PluginModel.getInstance().getDrawable("sdk_webview_video_bg");
            if (drawable != null) {
                Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                if (bitmap != null) {
                    return bitmap;
                }
                return super.getDefaultVideoPoster();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        final Context context = view.getContext();
        // A new window is handled only when the source WebView's context is an Activity. A fresh
        // WebView is then handed back through the transport in resultMsg, and the message is sent
        // so the engine loads the popup into it. Returning true tells WebView a window was made.
        if (context instanceof Activity) {
            WebView webView = new WebView(view.getContext());
            WebView.WebViewTransport wvt = (WebView.WebViewTransport) resultMsg.obj;
            wvt.setWebView(webView);
            resultMsg.sendToTarget();
            return true;
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }


    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        try {
            // OK, Cancel and dismissal each answer the callback, and none asks for the choice to
            // be kept (third argument false). If building or showing the dialog throws, location
            // is denied.
            new AlertDialog.Builder(activity)
                    .setMessage("Allow " + origin + " to access your location?")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
        } catch (Throwable e) {
            e.printStackTrace();
            callback.invoke(origin, false, false);
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The activity may have no title view, so the title is set only when one exists.
        if (activity.mWebViewTitle != null) {
            activity.mWebViewTitle.setText(title);
        }
    }

}
