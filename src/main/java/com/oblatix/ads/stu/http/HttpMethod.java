/*
 * Request methods for send; toString gives the verb, and only POST writes a body.
 */
package com.oblatix.ads.stu.http;

public enum HttpMethod {
    GET,
    POST;

    HttpMethod() {
    }
}
