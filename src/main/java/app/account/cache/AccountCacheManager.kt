/*
 * Reacts to account lifecycle callbacks from LoginStore by cancelling in-flight requests on
 * authHttpClient and clearing caches. storeAccount does the full wipe: it cancels requests, then
 * evicts the OkHttp disk cache, the repository caches and frescoCacheRepo. onDismiss only drops
 * in-memory caches, while onRetry, onSelect, onConfirm and buildActions forward to apiContainer.
 * Each callback asserts its thread: storeAccount and onConfirm must run off the main thread, the
 * rest on it.
 */
package app.account.cache

import app.concurrent.Threads
import app.cache.ClearableCache
import app.fresco.di.ContextAttachable
import app.login.flow.LoginCallback
import app.login.session.store.LoginStore
import app.network.services.PeopleDependencies
import okhttp3.Cache
import okhttp3.OkHttpClient
import timber.log.Timber
import java.io.IOException

class AccountCacheManager(
    private val dataRepositoryContainer: ClearableCache,
    private val apiContainer: PeopleDependencies,
    private val okHttpCache: Cache,
    private val authHttpClient: OkHttpClient,
    private val frescoCacheRepo: ContextAttachable
) : LoginStore {

//region Caches/Services

    private fun cancelRequests() {
        Timber.i("Canceling account-scoped HTTP requests")
        // dispatcher.cancelAll cancels both queued and running calls made through this client.
        authHttpClient.dispatcher.cancelAll()
    }

    private fun clearRepositories() {
        // IOException is logged and swallowed, so a failed clear does not stop the remaining steps
        // of storeAccount.
        try {
            Timber.i("Clearing data repositories caches")
            dataRepositoryContainer.clear()
        } catch (ex: IOException) {
            Timber.w(ex, "Failed to clear repository caches")
        }
    }

    private fun resetRepositories() {
        // Memory-only reset; unlike clear(), it has no IOException handling.
        dataRepositoryContainer.clearMemoryCache()
    }

    private fun clearFrescoCache() {
        try {
            Timber.i("Clearing Fresco caches")
            frescoCacheRepo.clear()
        } catch (ex: IOException) {
            Timber.w(ex, "Failed to clear Fresco caches")
        }
    }

    private fun resetFrescoCache() {
        frescoCacheRepo.clearMemoryCache()
    }

    private fun clearOkHttpCache() {
        try {
            Timber.i("Clearing OkHttp caches")
            // evictAll deletes every entry in the OkHttp disk cache; an IOException is logged
            // rather than rethrown.
            okHttpCache.evictAll()
        } catch (ex: IOException) {
            Timber.w(ex, "Failed to clear OkHttp caches")
        }
    }

//endregion

//region LoginStore

    override fun storeEmail(accountKey: String) {
        // Only checks the thread; nothing is stored.
        Threads.assertMainThread()
    }

    override fun storeSecret(accountKey: String) {
        Threads.assertMainThread()
    }

    override fun storeAccount(accountKey: String) {
        // Must run off the main thread because the cache clears below do disk work.
        Threads.assertNotMainThread()
        // Requests are cancelled first, so in-flight calls are stopped before the caches they
        // could fill are emptied.
        cancelRequests()
        clearOkHttpCache()
        clearRepositories()
        clearFrescoCache()
    }

    override fun storeToken(accountKey: String) {
        Threads.assertMainThread()
    }

    override fun onRetry(accountKey: String) {
        Threads.assertMainThread()
        apiContainer.onRetry(accountKey)
    }

    override fun onConfirm(accountKey: String) {
        Threads.assertNotMainThread()
        // Only requests are cancelled here; caches stay intact before apiContainer.onConfirm runs.
        cancelRequests()

        apiContainer.onConfirm(accountKey)
    }

    override fun buildActions(accountKey: String): List<(LoginCallback) -> Unit> {
        Threads.assertMainThread()

        return apiContainer.buildActions(accountKey)
    }

    override fun loadEntries(accountKey: String): List<(LoginCallback) -> Unit> {
        Threads.assertMainThread()
        // This store contributes no entries.
        return emptyList()
    }

    override fun onSelect(accountKey: String) {
        Threads.assertMainThread()
        apiContainer.onSelect(accountKey)
    }

    override fun onDismiss(accountKey: String) {
        Threads.assertMainThread()
        apiContainer.onDismiss(accountKey)

        // Dismissing drops only memory caches; disk data is kept.
        resetRepositories()
        resetFrescoCache()
    }

//endregion
}
