/*
 * Builds the request processing pieces: a processor running work on an I/O executor and delivering
 * results through a main-thread executor, plus the request context manager it uses. It also
 * supplies default shared preferences.
 */
package app.di.modules.account

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.concurrent.MainThreadExecutor
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.context.RequestContextManager
import com.zalvalin.data.repository.request.context.RequestContextManagerImpl
import com.zalvalin.data.repository.request.context.RequestManager
import java.util.concurrent.ExecutorService

object RequestModule {
    /**
     * Because this is a compile-time false constant, debug logging stays off unless the value here
     * is changed.
     */
    private const val debugEnabled = false

    fun provideDataRequestProcessor(
        dataRequestLifecycleManager: RequestContextManager,
        ioExecutor: ExecutorService,
        callbackExecutor: MainThreadExecutor
    ): DataRequestProcessor {
        // The processor gets the lifecycle manager, the executor for background work and the
        // main-thread executor for callbacks.
        val dataRequestProcessor = DataRequestProcessor(
            dataRequestLifecycleManager,
            ioExecutor,
            callbackExecutor
        )
        if (debugEnabled) {
            DataRequestProcessor.enableDebugLogging()
        }
        return dataRequestProcessor
    }

    /**
     * Creates a new manager on each call, using the main-thread executor for its callbacks.
     */
    fun provideLifecycleManager(callbackExecutor: MainThreadExecutor): RequestContextManager {
        return RequestContextManagerImpl(callbackExecutor)
    }

    fun providePreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Returns the same manager object under its RequestManager interface, not a separate instance.
     */
    fun provideRequestObserver(manager: RequestContextManager): RequestManager = manager
}
