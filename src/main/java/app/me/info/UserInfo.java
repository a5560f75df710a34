package app.me.info;

/**
 * Read-only view with just name and email; no setters are declared.
 */
public interface UserInfo {
    String getDisplayName();

    String getEmail();
}
