/*
 * Account repository for login whose isSignedIn always returns true; being final, subclasses
 * cannot change that, and the protected constructor allows creation only through subclasses.
 */
package app.login

import app.account.data.SessionInfo
import app.account.prefs.AppFlowDataStore

open class LoginAccountsRepo protected constructor(
    accountsRepo: SessionInfo,
    credentialsRepo: AppFlowDataStore
) : BaseAccountsRepo(accountsRepo, credentialsRepo) {

    final override fun isSignedIn() = true
}
