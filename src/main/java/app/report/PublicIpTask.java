/*
 * Makes one GET through the request queue of BaseRequestTask and hands the caller either the
 * trimmed reply text or a single generic failure.
 */
package app.report;

import app.net.request.BaseRequestTask;
import app.net.request.ResponseCallback;

import com.norlavio.mob.core.nohttp.RequestMethod;
import com.norlavio.mob.core.nohttp.rest.Response;
import com.norlavio.mob.core.nohttp.rest.SimpleResponseListener;
import com.norlavio.mob.core.nohttp.rest.StringRequest;

/**
 * Asks the ad server for the device's public IP address, which it answers as plain text. The
 * callback gets the address on HTTP 200, else onFailure.
 */
public class PublicIpTask extends BaseRequestTask<String> {

    private static final String URL = "https://settings.mobads.example/api/ip/query";

    public void request(ResponseCallback<String> callback) {
        load(callback);
    }

    @Override
    public void load(final ResponseCallback<String> callback) {
        // The address goes through serverUrl before use, and the body is read as a string.
        StringRequest request = new StringRequest(serverUrl(URL), RequestMethod.GET);
        addRequest(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // A reply delivered as a success but with any other code, such as 304, goes into
                // onFailed, so the caller sees a single failure path.
                if (response.responseCode() == 200) {
                    // Trimming drops surrounding whitespace, such as a trailing newline after the
                    // address.
                    callback.onSuccess(response.get().trim());
                } else {
                    onFailed(what, response);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // The response is not inspected, so every failure reaches the caller as the same
                // exception.
                callback.onFailure(new Exception("failed"));
            }
        });
    }
}
