/*
 * Sends one POST to the global config endpoint that identifies the app by its package name. The
 * reply goes to a ConfigResponseListener, which parses it and calls the given callback.
 */
package app.config;

import app.net.request.BaseRequestTask;
import app.net.request.ResponseCallback;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.nohttp.RequestMethod;
import com.norlavio.mob.core.nohttp.rest.StringRequest;

import org.json.JSONObject;

public class ConfigRequest extends BaseRequestTask<String> {

    private static final String URL = "https://settings.mobads.example/api/globalConfig/query";

    @Override
    public void load(ResponseCallback<String> callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("package_name", CoreInit.sContext.getPackageName());
            StringRequest request = new StringRequest(serverUrl(URL), RequestMethod.POST);
            // The body is the JSON text {"package_name": <package>}; if building it throws, the
            // error is printed and the callback is never called.
            request.setDefineRequestBodyForJson(json.toString());
            addRequest(0, request, new ConfigResponseListener(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
