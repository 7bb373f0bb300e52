/*
 * Stand-in replacing the unserved NoHttp library: a request whose reply is read as a string.
 */
package com.norlavio.mob.core.nohttp.rest;

import com.norlavio.mob.core.nohttp.RequestMethod;

public class StringRequest {

    final String url;
    final RequestMethod method;
    String jsonBody;

    public StringRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** Sends json as the request body, with content type application/json. */
    public void setDefineRequestBodyForJson(String json) {
        this.jsonBody = json;
    }
}
