package app.network.interceptor;

import okhttp3.Request;

/** Request helpers of the viewer's OkHttp clients. */
public final class NetworkInterceptors {
    private NetworkInterceptors() {
    }

    /** Tags the request with the name of the client that made it (read back with request.tag(String.class)). */
    public static Request.Builder addTag(Request.Builder builder, String tag) {
        return builder.tag(String.class, tag);
    }
}
