package app.account.data

import app.account.remote.manager.listener.AccountChangeListener
import app.auth.token.AuthTokenPair
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount
import com.zalvalin.launchpad.entity.account.TeamworkAccount
import com.zalvalin.launchpad.entity.account.login.appflow.Installation

/**
 * The stored accounts of one account type: creating them from a sign-in response, the active one
 * and its data.
 *
 * @param R response data of the sign-in
 * @param T account data kept with the account
 */
interface AccountFlow<R, T> : SessionInfo {

    val account: T?

    val teamworkAccount: TeamworkAccount?

    val token: String?

    /**
     * True when any account of this type is stored on the device.
     */
    fun hasAccounts(): Boolean

    fun removeAccount(accountKey: String)

    fun createAccount(installation: Installation, response: R): KeyedTeamworkAccount?

    fun createAccountWithTokens(
        installation: Installation,
        response: R,
        authTokens: List<AuthTokenPair>,
    ): KeyedTeamworkAccount?

    fun setActiveAccountKey(accountKey: String?)

    fun migrateToVersion114010()

    fun getAccountKey(installationId: Long, userId: Long): String?

    fun migrateToVersion116010()

    fun addListener(listener: AccountChangeListener)
}
