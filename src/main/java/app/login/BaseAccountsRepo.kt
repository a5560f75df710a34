package app.login

import app.account.data.SessionInfo
import app.account.prefs.AppFlowDataStore

/**
 * The signed-in state of the login's accounts: an active account whose credentials hold a token.
 */
abstract class BaseAccountsRepo(
    private val accountsRepo: SessionInfo,
    private val credentialsRepo: AppFlowDataStore
) {
    open fun isSignedIn(): Boolean = accountsRepo.isSignedIn && credentialsRepo.hasAccountPreferences(accountsRepo.name)
}
