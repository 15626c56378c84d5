package net.http;

/**
 * The result of an HttpRequest: the body (a String or JSONObject) and whether it succeeded.
 */
public class HttpResponse {
    public final Object body;
    private final boolean successful;

    public HttpResponse(c.c.b.c_2 response) {
        this.body = response.a;
        this.successful = response.a();
    }

    public boolean isSuccessful() {
        return successful;
    }
}
