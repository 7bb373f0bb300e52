package app.net.request;

import com.norlavio.mob.core.nohttp.rest.RequestQueue;
import com.norlavio.mob.core.nohttp.rest.SimpleResponseListener;
import com.norlavio.mob.core.nohttp.rest.StringRequest;

/**
 * Base of the requests to the ad server. A task builds its request in load and queues it with
 * addRequest; its listener answers on the main thread.
 */
public abstract class BaseRequestTask<T> {

    public abstract void load(ResponseCallback<T> callback);

    public void addRequest(int what, StringRequest request, SimpleResponseListener<String> listener) {
        RequestQueue.getInstance().add(what, request, listener);
    }

    /**
     * The system property mobads.server (scheme and host, e.g. http://127.0.0.1:8080), when set,
     * takes the place of the scheme and host of url; the path stays.
     */
    public static String serverUrl(String url) {
        int pathStart = url.indexOf('/', url.indexOf("//") + 2);
        return System.getProperty("mobads.server", url.substring(0, pathStart)) + url.substring(pathStart);
    }
}
