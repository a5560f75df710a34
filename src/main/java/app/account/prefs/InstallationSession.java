package app.account.prefs;

import app.auth.Identity;

/**
 * Identity of a user within one installation.
 */
public interface InstallationSession extends Identity {

    /** [Identity.getBaseUrl] */
    @Override
    String getBaseUrl();

    /** [Identity.getUserId] */
    @Override
    long getUserId();

    /** [Identity.getDomain] */
    @Override
    String getDomain();

    /**
     * The installation ID.
     */
    long getInstallationId();
}
