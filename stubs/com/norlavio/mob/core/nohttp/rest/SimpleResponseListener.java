/*
 * Stand-in replacing the unserved NoHttp library: the listener of a queued request, called on the
 * main thread. onSucceed gets every reply the server sent, whatever its status; onFailed gets a
 * request that got no reply. Both do nothing unless overridden.
 */
package com.norlavio.mob.core.nohttp.rest;

public abstract class SimpleResponseListener<T> {

    public void onSucceed(int what, Response<T> response) {
    }

    public void onFailed(int what, Response<T> response) {
    }
}
