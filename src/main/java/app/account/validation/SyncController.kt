package app.account.validation

/**
 * Checks the stored accounts: which keys still have a token, and removing those that do not.
 */
interface SyncController {

    fun startSync()

    fun isSynced(accountKey: String): Boolean
}
