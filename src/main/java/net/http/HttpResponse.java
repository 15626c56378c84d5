/*
 * Snapshot of a finished library response: the result object, which is a String or JSONObject
 * depending on the execute method used, and the success flag, both read once in the constructor.
 */
package net.http;

import com.androidnetworking.common.ANResponse;

/**
 * The result of an HttpRequest: the body (a String or JSONObject) and whether it succeeded.
 */
public class HttpResponse {
    public final Object body;
    private final boolean successful;

    public HttpResponse(ANResponse response) {
        this.body = response.result;
        // Read once here; later changes to the library response are not seen.
        this.successful = response.isSuccess();
    }

    public boolean isSuccessful() {
        return successful;
    }
}
