package app.account.prefs;

import app.auth.Identity;

/**
 * Identity of a user within one installation.
 */
public interface InstallationSession extends Identity {

    /** [Identity.getAccessToken] */
    @Override
    String getAccessToken();

    /** [Identity.getUserId] */
    @Override
    long getUserId();

    /** [Identity.getDisplayName] */
    @Override
    String getDisplayName();

    /**
     * The installation ID.
     */
    long getInstallationId();
}
