package app.account.data

import com.zalvalin.launchpad.entity.account.TeamworkAccount

/**
 * The active account and the app data kept with it.
 *
 * @param T account data kept with the account
 */
interface AccountHolder<T> : SessionInfo {

    val account: T?

    val teamworkAccount: TeamworkAccount?
}
