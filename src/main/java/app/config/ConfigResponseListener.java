/*
 * Turns ConfigRequest's HTTP reply into a callback result. On a 200 reply it parses the body as a
 * GlobalConfigBean and passes that bean's data string on; a non-200 code or a null bean becomes
 * onFailure with a generic exception.
 */
package app.config;

import app.net.request.ResponseCallback;
import app.plugin.path.JsonHelper;

import com.norlavio.mob.core.config.bean.GlobalConfigBean;
import com.norlavio.mob.core.nohttp.rest.Response;
import com.norlavio.mob.core.nohttp.rest.SimpleResponseListener;

/**
 * Global config listener.
 */
public class ConfigResponseListener extends SimpleResponseListener<String> {
    public final ConfigRequest request;
    public final ResponseCallback<String> callback;

    public ConfigResponseListener(ConfigRequest request, ResponseCallback<String> callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        if (callback != null) {
            callback.onFailure(new Exception("failed"));
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        try {
            if (response.responseCode() == 200) {
                // A null bean is routed through onFailed, as a non-200 code is, so the callback
                // sees one failure path.
                GlobalConfigBean bean = JsonHelper.getInstance().fromJson(response.get(), GlobalConfigBean.class);
                if (bean == null) {
                    onFailed(what, response);
                } else {
                    if (callback != null) {
                        callback.onSuccess(bean.getData());
                    }
                }
            } else {
                onFailed(what, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
