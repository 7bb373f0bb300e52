/*
 * Stand-in replacing the unserved NoHttp library: the reply to a request, its HTTP status and its
 * body (status 0 and a null body when no reply came).
 */
package com.norlavio.mob.core.nohttp.rest;

public class Response<T> {

    private final int responseCode;
    private final T result;

    Response(int responseCode, T result) {
        this.responseCode = responseCode;
        this.result = result;
    }

    public int responseCode() {
        return responseCode;
    }

    public T get() {
        return result;
    }
}
