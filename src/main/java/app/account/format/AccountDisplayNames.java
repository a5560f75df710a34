package app.account.format;

import com.zalvalin.launchpad.entity.account.TeamworkAccount;

/**
 * Covers two separate formats: a display name per account, and a session key built from a user ID
 * and installation ID pair.
 */
public interface AccountDisplayNames {

    /**
     * Builds the display name of an account.
     *
     * @param teamworkAccount to build name for
     *
     * @return String The formatted display name.
     */
    String getAccountDisplayName(TeamworkAccount teamworkAccount);

    /**
     * Builds the session key of a user within an installation.
     *
     * @param userId         to build session key for
     * @param installationId to build session key for
     *
     * @return Session key.
     */
    String buildSessionKey(long userId, long installationId);
}
