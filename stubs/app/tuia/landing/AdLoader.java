/*
 * Stand-in for the TuiA ad SDK in this project (not the SDK itself). handleTokenResponse(request,
 * listener) looks the request string itself up in standin.ServedAds: when an ad is registered under
 * that string, onSucceed gets its "token" value; when none is, onFailed. The answer comes on the
 * main thread. reportShow and onAdClicked have no server to report to and only log.
 */
package app.tuia.landing;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import standin.ServedAds;

public class AdLoader {

    private static final String TAG = "tuia_standin";

    private String request;

    public interface AdListener {

        void onSucceed(String data);

        void onFailed();
    }

    public void handleTokenResponse(String request, AdListener listener) {
        this.request = request;
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject ad = ServedAds.get(request);
            if (ad == null) {
                listener.onFailed();
            } else {
                listener.onSucceed(ad.optString("token"));
            }
        });
    }

    public void reportShow() {
        Log.i(TAG, "reportShow " + request);
    }

    public void onAdClicked() {
        Log.i(TAG, "onAdClicked " + request);
    }
}
