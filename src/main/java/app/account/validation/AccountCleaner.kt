/*
 * Checks remote accounts against local data and removes the ones that no longer match. When
 * startSync is called, it runs a pass on the login executor that fetches the remote account list,
 * keeps only accounts with no stored preferences, and removes each of them through the account
 * flow. isSynced is the single validity test, used both by callers and by that filter. If the
 * fetch throws, the lookup returns an empty list, so nothing is removed.
 */
package app.account.validation

import com.zalvalin.data.repository.request.exception.UnsatisfiableCacheOnlyException
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount
import app.account.data.AccountFlow
import app.account.prefs.AppFlowDataStore
import app.account.remote.manager.RemoteAccountService
import app.core.RxErrors
import java.util.concurrent.Executor
import timber.log.Timber

class AccountCleaner(
    private val accountsRepo: RemoteAccountService,
    private val manageAccountsRepo: AccountFlow<*, *>,
    private val credentialsRepo: AppFlowDataStore,
    private val loginExecutor: Executor
) : SyncController {
    override fun startSync() {
        loginExecutor.execute {
            val invalidAccounts = findInvalidAccounts().map { it.accountKey }
            if (invalidAccounts.isNotEmpty()) {
                removeInvalidAccounts(invalidAccounts)
            }
        }
    }

    override fun isSynced(accountKey: String): Boolean = credentialsRepo.hasAccountPreferences(accountKey)

    private fun findInvalidAccounts(): List<KeyedTeamworkAccount> {
        return try {
            // The inner return leaves the function directly, and the whole chain runs on the
            // executor thread that startSync uses.
            return accountsRepo.fetchAccounts().apply { setContextKey("ValidateAccounts") }.fetch().get().filter { accountSummary ->
                !isSynced(accountSummary.accountKey)
            }
        } catch (e: Exception) {
            logLookupError(e)
            emptyList()
        }
    }

    private fun logLookupError(e: Exception) {
        val th = RxErrors.unwrapThrowable(e)
        // Cache-only misses are expected, whether they are the unwrapped error or the direct
        // cause, so they are not logged as errors.
        if (th !is UnsatisfiableCacheOnlyException && e.cause !is UnsatisfiableCacheOnlyException) {
            RxErrors.logError(e, "Exception while getting invalid accounts.")
        }
    }

    private fun removeInvalidAccounts(list: List<String>) {
        // The message is wrapped in an exception so the warning log carries a stack trace.
        Timber.w(IllegalStateException("Removing ${list.size} invalid accounts."))
        list.forEach { manageAccountsRepo.removeAccount(it) }
    }
}
