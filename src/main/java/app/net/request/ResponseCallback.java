package app.net.request;

/**
 * Result of a request task: the parsed reply, or the failure that kept it from arriving.
 */
public interface ResponseCallback<T> {

    void onSuccess(T result);

    void onFailure(Throwable e);
}
