package app.plugin.resource;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.webkit.WebView;

import java.lang.reflect.Method;

/**
 * Completes the plugin AssetManager before PluginModel builds its Resources on it.
 */
public class PluginAssetLoader {

    /**
     * The plugin's WebView (landing page) is created with plugin resources, and the WebView
     * provider looks up its own resources through them: the provider's package is added to the
     * plugin AssetManager, as the platform does for the host's. A null AssetManager (no plugin
     * file) is left alone.
     */
    public static void applyAssetManager(AssetManager assetManager, Context context) {
        if (assetManager == null) {
            return;
        }
        try {
            PackageInfo webViewPackage = WebView.getCurrentWebViewPackage();
            if (webViewPackage == null || webViewPackage.applicationInfo == null) {
                return;
            }
            Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, webViewPackage.applicationInfo.sourceDir);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
