package app.account.auth.flow

import com.zalvalin.launchpad.entity.account.TeamworkAccount
import com.zalvalin.launchpad.entity.account.login.appflow.Installation

/**
 * Turns a sign-in response into the stored account and its app data, and both to and from the
 * strings they are stored as.
 *
 * @param R response data of the sign-in
 * @param T app data kept with the account
 */
interface AccountAppDataMapper<R, T> {

    fun toTeamworkAccount(installation: Installation, response: R): TeamworkAccount

    fun toAccountData(response: R): T

    fun toAccountKey(account: TeamworkAccount): String

    fun fetchAppData(accountAppDataString: String): T

    fun serializeAppData(accountAppData: T): String

    fun fetchAccountById(teamworkAccountString: String): TeamworkAccount
}
