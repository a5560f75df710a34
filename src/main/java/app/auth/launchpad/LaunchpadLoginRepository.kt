/*
 * Exchanges a temporary token for a Launchpad token through the token API, wrapped in a cached
 * data request. requestLaunchpadToken only builds the request; the secret decoding and the network
 * call run when the request's source action fetches. The client secret arrives Base64-encoded. It
 * is decoded and copied into the request as a UTF-8 string, and then both byte arrays are zeroed.
 */
package app.auth.launchpad

import android.util.Base64
import app.account.auth.flow.LaunchpadTokenClient
import app.account.auth.flow.product.ProductKeySource
import app.launchpad.login.appflow.TokenApiClient
import app.network.mapper.ResponseMapper
import com.zalvalin.auth.data.login.appflow.api.request.PostTokenRequest
import com.zalvalin.auth.data.login.appflow.api.response.LaunchpadResponse
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.api.network.response.TeamworkResponse
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.data.repository.request.builder.requestBuilder
import com.zalvalin.launchpad.entity.ProductName
import com.zalvalin.launchpad.entity.account.login.appflow.LaunchpadToken
import java.io.IOException

open class LaunchpadLoginRepository(

  private val requestProcessor: DataRequestProcessor,

  private val clientIdRepo: ProductKeySource,

  private val appLoginFlowApi: TokenApiClient,

  private val launchpadConverter: ResponseMapper<LaunchpadResponse, LaunchpadToken>

) : LaunchpadTokenClient {

  @Throws(TeamworkHttpException::class, IOException::class)
  private fun requestToken(
      product: ProductName,
      clientSecret: ByteArray,
      token: String,
      redirectUri: String
  ): LaunchpadToken {
    // Decodes with NO_WRAP; the product key bytes are likewise read as UTF-8 for the request.
    val decodedSecret = Base64.decode(clientSecret, Base64.NO_WRAP)
    val request = PostTokenRequest(
        token,
        getProductKey(product).toString(Charsets.UTF_8),
        decodedSecret.toString(Charsets.UTF_8),
        redirectUri
    )

    // Wipe the secret bytes once the request holds its own copies.
    clientSecret.fill(0)
    decodedSecret.fill(0)

    // The response is cast to TeamworkResponse, and its body is mapped through the converter
    // property, which subclasses may override.
    val response = appLoginFlowApi.postTemporaryToken(request).sync()
    return (response as TeamworkResponse<LaunchpadResponse>)
        .body
        .let { converter.mapEntity(it) as LaunchpadToken }
  }

  override fun requestLaunchpadToken(
      product: ProductName,
      clientSecret: ByteArray,
      token: String,
      redirectUri: String
  ): DataRequest.DataRequestBuilder<LaunchpadToken> {
    val requestBuilder: DataRequest2.CacheRequestBuilder<LaunchpadToken> =
        DataRequest2.CacheRequestBuilder<LaunchpadToken>().apply {
          setContextName("postTemporaryToken()")
          withCacheModeCheck()
          // The fetch captures the caller's clientSecret array itself, so that array is zeroed
          // once this fetch runs.
          setSourceAction(object : SourceFetchAction<LaunchpadToken> {

            @Throws(TeamworkHttpException::class, IOException::class)
            override fun fetch(): LaunchpadToken =
                requestToken(product, clientSecret, token, redirectUri)
          })
        }

    // Returns the processor's builder with the default context applied, for the caller to
    // configure further.
    return requestProcessor.requestBuilder(requestBuilder)
        .apply { useDefaultContext() }
  }

  override fun getProductKey(product: ProductName): ByteArray =
      clientIdRepo.getProductKey(product)

  /**
   * Holds no state to clear or release, so both clear and release are no-ops.
   */
  override fun clear() {
  }

  override fun release() {
  }

  protected open val converter: ResponseMapper<LaunchpadResponse, LaunchpadToken>
      get() = launchpadConverter
}
