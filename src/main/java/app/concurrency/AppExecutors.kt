/*
 * Process-wide factory for executors and main-thread helpers; both properties call the shared
 * ExecutorProvider on every read, so nothing is cached in this object.
 */
package app.concurrency

import app.concurrent.ExecutorProvider
import app.concurrent.MainHandler
import app.concurrent.MainThreadExecutor
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

object AppExecutors{

    private val CONFIGURATOR: ExecutorProvider = ExecutorProvider()


    val ioExecutor: ExecutorService
        get() = CONFIGURATOR.newIoExecutor()

    val mainThreadExecutor: Executor
        get() = CONFIGURATOR.newMainExecutor()

    fun createBitmapPool(): MainHandler {
        return MainHandler()
    }

    fun createMemoryCache(): MainThreadExecutor {
        return MainThreadExecutor()
    }

    /**
     * Returns the same instance, only typed as Executor.
     */
    fun asExecutor(ioExecutorService: ExecutorService): Executor {
        return ioExecutorService
    }
}
