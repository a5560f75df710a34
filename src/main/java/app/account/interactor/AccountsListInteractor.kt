/*
 * Loads the list of keyed accounts through a cache-only request from the remote account service
 * and filters it before delivery. The request's transform keeps only accounts the sync controller
 * reports as synced, and also drops the account whose key equals the session name when
 * excludeActiveAccount is set. Each dispatched result then updates two derived values: the
 * distinct installation ids and the distinct installation/account id pairs. The exclusion flag is
 * read when the transform runs, so setListEnabled must be called before setEnabled starts the load
 * for the flag to apply.
 */
package app.account.interactor

import app.account.data.SessionInfo
import app.account.remote.manager.RemoteAccountService
import app.account.validation.SyncController
import app.cache.Resource
import app.data.loader.BaseDataLoader
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount

open class AccountsListInteractor(
    private val validateAccountsInteractor: SyncController,
    private val accountsRepo: RemoteAccountService,
    private val activeAccountRepo: SessionInfo
) : BaseDataLoader<List<KeyedTeamworkAccount>, DataCallback<List<KeyedTeamworkAccount>>>(), AccountPresenter {

    /**
     * Results come from the cache alone, so this loader never asks the remote source for data.
     */
    override fun getPrimaryPolicy(): DataStrategy = DataStrategy.CACHE_ONLY_STRATEGY

    /**
     * This flag is read each time the transform runs, not when the request is built.
     */
    open var excludeActiveAccount = false
    /**
     * Null until the first dispatch, then replaced by each new result.
     */
    private var mInstallationIds: List<Long>? = null
    /**
     * Null until the first dispatch; each dispatch replaces it with pairs from the latest list.
     */
    override var accountState: TeamworkAccountPairs? = null

    override fun setListEnabled(loading: Boolean) {
        // The passed value becomes the exclusion flag and takes effect on the next transform run.
        excludeActiveAccount = loading
    }

    override fun setEnabled(refresh: Boolean) {
        super.setEnabled(refresh).also {
            // The base call has already run by this point; a true argument then throws, and only
            // false reaches the request below.
            if (refresh) {
                throw IllegalStateException("`forceRefresh` is not supported by this interactor")
            }
        }

        executeRequestWithFlag(buildAccountListRequest(), "callbacks_key:account_list", false)
    }

    override fun dispatchDataItem(dataItem: Resource<List<KeyedTeamworkAccount>>, dataParams: DataParams, callbacksKey: String) {
        super.dispatchDataItem(dataItem, dataParams, callbacksKey)
        val data = dataItem.get()

        // For accounts with (installationId, id) of (5,1), (5,2) and (7,1), the installation ids
        // are [5, 7] and the pairs stay [(5,1), (5,2), (7,1)]; a repeated (5,1) would be kept
        // once.
        mInstallationIds = data.toInstallationIds()
        accountState = data.toAccountPairs()
    }

    private fun buildAccountListRequest() = accountsRepo.fetchAccounts().apply {
        setContextKey("TeamworkAccountList")
        setTransformAction(object : DataRequest.TransformAction<List<KeyedTeamworkAccount>> {
          override fun transform(resource: Resource<*>, data: List<KeyedTeamworkAccount>): List<KeyedTeamworkAccount> {
            var transformed = data

            // Apply active account filtering
            if (excludeActiveAccount) {
                // Starting from the unfiltered data, with the active account removed.
                transformed = data.filterNot { it.isActiveAccount() }
            }

            // Apply sync-state filtering
            transformed = transformed.filter { validateAccountsInteractor.isSynced(it.accountKey) }

            return transformed
          }
        })
    }

    /**
     * An account counts as active only when its key exactly equals the session's name.
     */
    private fun KeyedTeamworkAccount.isActiveAccount() = accountKey == activeAccountRepo.name

    /**
     * distinct keeps the first occurrence of each id, so the order follows the list.
     */
    private fun Collection<KeyedTeamworkAccount>.toInstallationIds() = map { it.account.installationId }.distinct()

    private fun Collection<KeyedTeamworkAccount>.toAccountPairs() = TeamworkAccountPairs(map { it.account.installationId to it.account.id }.distinct())
}
