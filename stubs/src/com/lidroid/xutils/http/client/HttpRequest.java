/* Stand-in for xUtils 2's HttpRequest (see HttpUtils): the one method the app sends. */
package com.lidroid.xutils.http.client;

public class HttpRequest {
    /**
     * Only POST; xUtils 2 also lists GET, PUT and DELETE.
     */
    public enum HttpMethod {
        POST
    }
}
