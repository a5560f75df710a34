package app.account.remote.manager

import android.accounts.Account
import app.account.remote.manager.query.AccountQuery
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount

/**
 * The stored accounts, keyed by their Android account: the account itself and the account key
 * stored with it.
 */
interface RemoteAccountWriter : RemoteAccountService, AccountQuery {

    fun fetchAccount(androidAccount: Account): DataRequest.DataRequestBuilder<KeyedTeamworkAccount>

    fun updateAccount(androidAccount: Account, account: KeyedTeamworkAccount)

    fun removeAccount(androidAccount: Account)

    /**
     * Stores the account key of the Android account (null clears it).
     */
    fun storeToken(androidAccount: Account, userId: String?)

    /**
     * The account key stored for the Android account.
     */
    fun getUserId(androidAccount: Account): String?
}
