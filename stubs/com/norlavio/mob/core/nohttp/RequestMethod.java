/*
 * Stand-in replacing the unserved NoHttp library: the HTTP methods that the requests use.
 */
package com.norlavio.mob.core.nohttp;

public enum RequestMethod {
    GET,
    POST
}
