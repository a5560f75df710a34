package app.network.interceptor;

import java.io.IOException;

import k.e0;
import k.g0;
import k.z;

/**
 * Sets the given User-Agent header on every outbound HTTP request.
 */
public class UserAgentInterceptor implements z {

    /**
     * Fixed at construction, so every request gets the same value.
     */
    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public g0 a(z.a chain) throws IOException {
        e0.a requestBuilder = chain.K().i();
        requestBuilder.e("User-Agent", userAgent);
        return chain.a(requestBuilder.b());
    }
}
