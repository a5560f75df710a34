package app.auth;

/**
 * Current user's id, installation base URL and domain, exposed read-only.
 */
public interface Identity {
    long getUserId();
    String getBaseUrl();
    String getDomain();
}
