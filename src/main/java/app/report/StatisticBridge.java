package app.report;

import app.net.request.BaseRequestTask;
import app.net.request.ResponseCallback;

import com.norlavio.mob.core.nohttp.RequestMethod;
import com.norlavio.mob.core.nohttp.rest.SimpleResponseListener;
import com.norlavio.mob.core.nohttp.rest.StringRequest;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Uploads one statistics event to the ad server as JSON: {"event_id": ..., "params": {...}}.
 */
public class StatisticBridge extends BaseRequestTask<String> {

    private static final String URL = "https://settings.mobads.example/api/statistic/upload";

    public final String eventId;
    public final HashMap<String, String> params;

    public StatisticBridge(String eventId, HashMap<String, String> params) {
        this.eventId = eventId;
        this.params = params;
    }

    /**
     * Sends the event in the background; its reply is not waited for.
     */
    public static void upload(String eventId, HashMap<String, String> params) {
        new StatisticBridge(eventId, params).load(null);
    }

    /**
     * Nothing waits for the reply, so the callback is not used.
     */
    @Override
    public void load(ResponseCallback<String> callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("event_id", eventId);
            json.put("params", new JSONObject(params));
            StringRequest request = new StringRequest(serverUrl(URL), RequestMethod.POST);
            request.setDefineRequestBodyForJson(json.toString());
            addRequest(0, request, new SimpleResponseListener<String>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
