/*
 * Provider functions for account data: the session's name serves as the account id, and the
 * installation session is exposed as its Identity.
 */
package app.di.modules

import app.account.data.SessionInfo
import app.account.prefs.InstallationSession
import app.auth.Identity

/**
 * Provides account info data.
 */
object AccountProviders {

    fun getAccountId(accountRepo: SessionInfo): String {
        // Throws if the session has no name.
        return accountRepo.name!!
    }

    fun provideCacheRepository(repository: InstallationSession): Identity {
        return repository
    }
}
