/*
 * OkHttp interceptor that copies each request, sets its User-Agent header to the given string, and
 * sends the copy down the chain.
 */
package app.network.interceptor;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;


/**
 * Sets the given User-Agent header on every outbound HTTP request.
 */
public class UserAgentInterceptor implements Interceptor {

    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // header() replaces any User-Agent value already on the request rather than adding a
        // second one.
        requestBuilder.header("User-Agent", userAgent);
        return chain.proceed(requestBuilder.build());
    }
}
