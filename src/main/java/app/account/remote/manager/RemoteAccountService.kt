package app.account.remote.manager

import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount

/**
 * The stored accounts, read through the request framework.
 */
interface RemoteAccountService {

    fun fetchAccounts(): DataRequest.DataRequestBuilder<List<KeyedTeamworkAccount>>
}
