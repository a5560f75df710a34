package app.auth;

/**
 * Current user's id, access token and display name, exposed read-only.
 */
public interface Identity {
    long getUserId();
    String getAccessToken();
    String getDisplayName();
}
