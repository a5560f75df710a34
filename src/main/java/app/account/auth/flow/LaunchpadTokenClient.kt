package app.account.auth.flow

import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.launchpad.entity.ProductName
import com.zalvalin.launchpad.entity.account.login.appflow.LaunchpadToken

/**
 * The token step of the web login: trades the one-time code of the login redirect for an access
 * token and the account's installation.
 */
interface LaunchpadTokenClient {

    fun requestLaunchpadToken(
        product: ProductName,
        clientSecret: ByteArray,
        token: String,
        redirectUri: String,
    ): DataRequest.DataRequestBuilder<LaunchpadToken>

    /**
     * The client id of the product, as bytes.
     */
    fun getProductKey(product: ProductName): ByteArray

    fun clear()

    fun release()
}
