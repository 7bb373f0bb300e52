/*
 * Receives the config data string from ConfigRequest, installs it in GlobalConfigManager and saves
 * it under the global_config key; a failure leaves the cached config as it was.
 */
package app.config;

import app.net.request.ResponseCallback;
import app.plugin.path.JsonHelper;
import app.plugin.path.PrefsHelper;

import android.text.TextUtils;

import com.norlavio.mob.core.config.bean.GlobalConfigData;

public class GlobalConfigCallback implements ResponseCallback<String> {
    public final GlobalConfigManager manager;

    public GlobalConfigCallback(GlobalConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String dataString) {
        if (TextUtils.isEmpty(dataString)) {
            return;
        }
        try {
            GlobalConfigData data = JsonHelper.getInstance().fromJson(dataString, GlobalConfigData.class);
            // Only a string that parses replaces manager.config and the saved copy, so the
            // per-position getters, which read the saved copy, see the same data as the field.
            if (data != null) {
                manager.config = data;
                PrefsHelper.putConfigString("global_config", dataString);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
