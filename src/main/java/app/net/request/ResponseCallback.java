package app.net.request;

/**
 * Result of a request task: the parsed reply, or the failure that kept it from arriving.
 */
public interface ResponseCallback<T> {

    void onSuccess(T t);

    void onFailure(Throwable e);
}
