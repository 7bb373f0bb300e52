/*
 * Resources built from the given AssetManager, display metrics and configuration; with no
 * overrides it behaves exactly as platform Resources.
 */
package app.plugin.resource;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The plugin's Resources, read from the plugin AssetManager.
 */
public class SafeResources extends Resources {

    public SafeResources(AssetManager assets, DisplayMetrics metrics, Configuration config) {
        super(assets, metrics, config);
    }
}
