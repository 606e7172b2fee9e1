/*
 * Lists the two request methods, GET and POST, as enum constants.
 */
package com.miui.xm_base.old.http;

public enum HttpClient$RequestMethod {
    GET,
    POST
}
