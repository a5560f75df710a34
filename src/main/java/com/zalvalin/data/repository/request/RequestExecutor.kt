/*
 * Coordinates concurrent loads that share a key. acquireLock and releaseLock hold a per-key lock
 * around a request for the strategies that need one, and compute runs one shared task per key
 * while other callers with the same key wait for its result. Locks and in-flight futures live in
 * two concurrent maps keyed by the same string, and cancelAll empties both. releaseLock unlocks
 * only a lock held by the calling thread, so acquire and release have to happen on the same
 * thread.
 */
package com.zalvalin.data.repository.request

import app.core.RxErrors
import app.concurrent.Threads
import com.zalvalin.data.repository.request.DataStrategy.CacheMode
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import timber.log.Timber

class RequestExecutor {

    private val lockMap: ConcurrentHashMap<String, ReentrantLock> = ConcurrentHashMap()
    private val futuresMap: ConcurrentHashMap<String, Future<*>> = ConcurrentHashMap()

    /**
     * Only CACHE_IF_FAILED, NO_CACHE and CACHE_FIRST take a lock, and only when there is a key;
     * CACHE_IF_VALID and CACHE_ONLY requests run unlocked.
     */
    private fun shouldLock(strategy: DataStrategy, key: String?): Boolean {
        return key != null && when (strategy.mode) {
            CacheMode.CACHE_IF_FAILED, CacheMode.NO_CACHE, CacheMode.CACHE_FIRST -> true
            else -> false
        }
    }

    private fun createLock(key: String): Lock {
        val lock = ReentrantLock()
        lockMap[key] = lock
        return lock
    }

    /**
     * The factory supplies a lock only when the key has none, so all callers of one key share the
     * entry present at that moment.
     */
    private fun lockFor(key: String): Lock {
        return Threads.getOrComputeIfAbsent(lockMap, key, ReentrantLockFactory)
    }

    @Throws(InterruptedException::class)
    fun acquireLock(strategy: DataStrategy, key: String?) {
        if (key == null || !shouldLock(strategy, key)) {
            return
        }
        val lock = lockFor(key)
        val lockTimeoutSeconds: Long = 45
        try {
            // After 45 seconds the map entry is replaced by a fresh lock, unless another waiter
            // already did so, and this thread then takes the current entry with a blocking lock().
            if (!lock.tryLock(lockTimeoutSeconds, TimeUnit.SECONDS)) {
                // if for some reason we didn't get the lock after lockTimeoutSeconds
                // recreate the lock
                Timber.w("Lock wait timed out for key '%s', recreating lock", key)
                val fresh = ReentrantLock()
                val current: Lock = if (lockMap.replace(key, lock as ReentrantLock, fresh)) fresh else lockFor(key)
                current.lock()
            }
        } catch (e: InterruptedException) {
            Timber.d("Lock wait interrupted for key '%s', no lock acquired", key)
            throw e;
        }
    }

    fun releaseLock(strategy: DataStrategy, key: String?) {
        if (key == null || !shouldLock(strategy, key)) {
            return
        }
        // Reads the current map entry and unlocks it only if this thread holds it. A call without
        // a matching acquire therefore does nothing instead of throwing
        // IllegalMonitorStateException.
        val lock = lockMap[key]
        if (lock?.isHeldByCurrentThread == true) {
            lock.unlock()
        }
    }


    @Throws(Exception::class)
    fun <DataType> compute(key: String?, callable: Callable<DataType>): DataType? {
        // Without a key there is nothing to share, so the callable runs directly on this thread.
        if (key == null) {
            return callable.call()
        }
        val task = FutureTask(callable)
        // The result is compared with this call's own task below. When they are the same, this
        // thread runs the task; otherwise it waits on the future already registered for the key.
        val future: Future<*> = Threads.putIfAbsentOrGet(futuresMap, key, task)!!
        try {
            if (future === task) {
                task.run()
            } else {
                Timber.i("Multiple computation for key '%s', blocking to await result", key)
            }
            // perform the computation only once
            return try {
                // For example, thread A registers and runs the task for key k. Thread B arrives,
                // finds A's future and blocks here for up to 30 seconds; if A finishes in time, B
                // returns A's result.
                future.get(30, TimeUnit.SECONDS) as DataType?
            } catch (e: InterruptedException) {
                Timber.d("Computation interrupted waiting on request for key '%s', propagate exception", key)
                throw e;
            } catch (e: TimeoutException) {
                Timber.w("Computation timeout waiting on request for key '%s', starting new execution", key)
                // if the shared computation didn't finish in time
                // move on and perform it from here
                task.run()
                task.get()
            }
        } catch (e: ExecutionException) {
            // Failures from the task come wrapped in ExecutionException and are unwrapped, as in
            // DataRequestImpl.execute.
            throw RxErrors.unwrapExecutionException(e)
        } finally {
            // clean up the future, continue on multiple calls leading to new computations
            futuresMap.remove(key, future)
        }
    }

    fun cancelAll() {
        Timber.i("Canceling pending Futures and clearing locks")
        // cancel(true) interrupts tasks that are still running, and callers blocked in compute on
        // a cancelled future get a CancellationException from get().
        for (future in futuresMap.values) {
            future.cancel(true)
        }
        // Both maps are emptied, so the next acquireLock or compute for any key starts with a new
        // entry.
        futuresMap.clear()
        lockMap.clear()
    }

    companion object

}
