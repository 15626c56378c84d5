// Stand-in for Fast Android Networking's ANResponse.
package com.androidnetworking.common;

public class ANResponse {
    /** The result: a String, JSONObject or JSONArray; null on failure. */
    public final Object result;
    public final com.androidnetworking.error.ANError error;

    public ANResponse(Object result, com.androidnetworking.error.ANError error) {
        this.result = result;
        this.error = error;
    }

    /** Whether the request succeeded. */
    public boolean isSuccess() {
        return error == null;
    }
}
