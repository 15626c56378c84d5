// Stand-in for Fast Android Networking's ANError.
package com.androidnetworking.error;

/**
 * Holds no error code or error body, unlike the library's ANError.
 */
public class ANError extends Exception {
    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
