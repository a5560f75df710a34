package app.account.sync

/**
 * The account's pending data requests; the logout clears them before the account's data goes.
 */
interface AccountEventSource {

    fun clear()
}
