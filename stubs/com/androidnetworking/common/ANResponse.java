// Stand-in for Fast Android Networking's ANResponse.
package com.androidnetworking.common;

import com.androidnetworking.error.ANError;

/**
 * Not generic, unlike the library's ANResponse<T>.
 */
public class ANResponse {
    /** The result: a String, JSONObject or JSONArray; null on failure. */
    public final Object result;
    public final ANError error;

    public ANResponse(Object result, ANError error) {
        this.result = result;
        this.error = error;
    }

    /** Whether the request succeeded. */
    public boolean isSuccess() {
        return error == null;
    }
}
