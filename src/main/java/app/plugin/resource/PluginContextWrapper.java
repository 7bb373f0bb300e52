package app.plugin.resource;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.norlavio.mob.core.base.frame.PluginModel;

/**
 * Context for inflating plugin layouts: resources, assets, theme and class loader are the plugin's,
 * so plugin layouts resolve plugin resources and plugin custom views load. Everything else goes to
 * the wrapped host context. It is created only after PluginModel is built.
 */
public class PluginContextWrapper extends ContextWrapper {

    private LayoutInflater mInflater;
    private Resources.Theme mTheme;

    public PluginContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Resources getResources() {
        return PluginModel.getInstance().getResources();
    }

    @Override
    public AssetManager getAssets() {
        return PluginModel.getInstance().getPluginAssetManager();
    }

    @Override
    public ClassLoader getClassLoader() {
        return PluginModel.class.getClassLoader();
    }

    /**
     * A theme of the plugin's resources, starting from the host's theme, so styled attributes that
     * reference plugin resources resolve in the plugin.
     */
    @Override
    public Resources.Theme getTheme() {
        if (mTheme == null) {
            mTheme = getResources().newTheme();
            mTheme.setTo(getBaseContext().getTheme());
        }
        return mTheme;
    }

    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return mInflater;
        }
        return super.getSystemService(name);
    }
}
