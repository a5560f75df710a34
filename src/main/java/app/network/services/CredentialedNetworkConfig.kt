/*
 * Supplies the base call adapter factory with the current user's id and domain, delegating both
 * lookups to the identity provider.
 */
package app.network.services

import app.auth.Identity
import app.concurrent.MainThreadExecutor
import app.converter.ConverterFactory
import com.zalvalin.data.api.network.adapter.BaseCallAdapterFactory
import java.util.concurrent.Executor

/**
 * Call adapter factory that takes the current user's details from the credentials provider.
 */
class CredentialedNetworkConfig(
    private val credentialsProvider: Identity,
    networkExecutor: Executor,
    callbackExecutor: MainThreadExecutor,
    responseParserFactory: ConverterFactory
) : BaseCallAdapterFactory(networkExecutor, callbackExecutor, responseParserFactory) {

    /**
     * Nothing is stored here, so each call returns what the provider reports at that moment rather
     * than a value captured at construction.
     */
    override fun getUserId(): Long = credentialsProvider.getUserId()

    override fun getUserDomain(): String = credentialsProvider.getDomain()
}
