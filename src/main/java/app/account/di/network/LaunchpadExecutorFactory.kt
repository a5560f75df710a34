package app.account.di.network

import app.concurrent.MainThreadExecutor
import app.converter.ConverterFactory
import com.zalvalin.data.api.network.adapter.TeamworkCallAdapterFactory
import java.util.concurrent.Executor

/**
 * Call adapter factory for the launchpad APIs, which are not bound to a user.
 */
internal class LaunchpadExecutorFactory(
    networkExecutor: Executor,
    callbackExecutor: MainThreadExecutor,
    responseParserFactory: ConverterFactory,
) : TeamworkCallAdapterFactory(callbackExecutor, networkExecutor, responseParserFactory) {
    /**
     * Launchpad calls belong to no user, so fixed values are returned instead of a user's id and
     * domain.
     */
    override fun getUserId(): Long = -1L
    override fun getUserDomain(): String = "launchpad"
}
