/*
 * Tracks live data requests grouped by context name, each keyed by its lifetime value, and tells
 * per-context listeners about every addition and removal. The public methods first resolve a
 * context through ContextValidator, then change requestsByContext inside
 * serialExecutor.runWriteLocked, since the inner LinkedHashMaps are not concurrent collections.
 * After each change, an immutable snapshot of that context's remaining requests goes to listeners
 * on callbackExecutor. Adding a duplicate id, or removing an id that is not registered, throws
 * IllegalStateException.
 */
package com.zalvalin.data.repository.request.context

import app.concurrent.Threads
import app.concurrent.ReadWriteGuard
import app.core.CollectionUtils
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.context.events.RequestListener
import io.reactivex.annotations.Beta
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/**
 * Thread safe implementation of request context manager.
 * @param[callbackExecutor] an executor for notifying request listeners.
 * @param[contextName] default context name when not provided in a request.
 */
@Beta internal class RequestContextManagerImpl(private val callbackExecutor: Executor, private val contextName: String? = null) : RequestContextManager {

    private val contextValidator = ContextValidator()
    private val serialExecutor = ReadWriteGuard()
    /**
     * LinkedHashMap keeps insertion order, so snapshots list requests in the order they were
     * added. Context keys are never removed, even when their map becomes empty.
     */
    private val requestsByContext: ConcurrentMap<String, LinkedHashMap<Long, ContextNameSource>> = ConcurrentHashMap<String, LinkedHashMap<Long, ContextNameSource>>()
    /**
     * CopyOnWriteArrayList lets listeners be added or removed outside the write block while a
     * callback is iterating.
     */
    private val listenersByContext: ConcurrentMap<String, MutableList<RequestListener>> = ConcurrentHashMap<String, MutableList<RequestListener>>()

    override fun registerListener(requestContext: String, listener: RequestListener) {
        // The list is created the first time a context gets a listener.
        val contextListeners = Threads.getOrComputeIfAbsent(listenersByContext, requestContext) { CopyOnWriteArrayList() }
        contextListeners.add(listener)
    }

    override fun unregisterListener(requestContext: String, listener: RequestListener) {
        // Unregistering from a context that has no listeners does nothing.
        listenersByContext[requestContext]?.remove(listener)
    }

    override fun addRequest(entry: DataRequest2<*, *>) {
        // The same lifetime value may be registered under different contexts; it only has to be
        // unique within one context.
        val requestId = entry.lifetime
        val requestContext = contextValidator.resolveContext(contextName, entry.contextName, requestId)
        serialExecutor.runWriteLocked(Runnable {
            val contextRequests = Threads.getOrComputeIfAbsent(requestsByContext, requestContext) { LinkedHashMap() }

            // add the request and throw if a request with that id has already been added.
            if (contextRequests.containsKey(requestId)) {
                contextValidator.throwDuplicate(entry, requestContext)
            }
            contextRequests[requestId] = entry

            // The snapshot is taken inside the block, so listeners see the state just after this
            // add, even if more changes happen before the callback runs.
            val requests: List<ContextNameSource> = snapshotValues(contextRequests)
            val listeners = listenersByContext[requestContext]
            if (!listeners.isNullOrEmpty()) {
                // The listener list is read again when the callback runs, so the earlier check
                // only avoids scheduling work that has no listeners to reach.
                callbackExecutor.execute { listenersByContext[requestContext]?.forEach { it.onFetchSuccess(requestContext, entry, requests) } }
            }
        })
    }

    override fun removeRequest(requestContext: String?, requestId: Long) {
        val resolved = contextValidator.resolveContext(contextName, requestContext, requestId)
        serialExecutor.runWriteLocked(Runnable {
            // This throws if the id is not registered in the resolved context.
            removeAndNotify(resolved, requestId)
        })
    }

    override fun cancelAll() {
        Timber.i("Canceling all data requests")
        serialExecutor.runWriteLocked(Runnable {
            // cancelRequestsFor copies each inner map before removing entries, and no context key
            // is removed, so iterating the live key set is not disturbed.
            cancelRequests(requestsByContext.keys)
        })
    }

    override fun cancelRequest(requestContext: String?, requestId: Long) {
        val resolved = contextValidator.resolveContext(contextName, requestContext, requestId)
        serialExecutor.runWriteLocked(Runnable {
            val dataRequest = requestsByContext[resolved]
            if (dataRequest != null) {
                val request = dataRequest[requestId]
                // An unknown id is ignored here, while removeRequest throws for the same case.
                if (request != null) {
                    cancelAndUnregister(request, resolved, requestId)
                }
            }
        })
    }

    private fun cancelAndUnregister(request: ContextNameSource, requestContext: String, requestId: Long) {
        // Cancel runs before removal, so if cancel() throws, the request stays registered and no
        // listener is notified.
        request.cancel()
        removeAndNotify(requestContext, requestId)
    }

    // this must be called within a serial executor invocation.
    private fun cancelRequests(contextNames: Collection<String>) {
        for (contextName in contextNames) {
            val dataRequests = requestsByContext[contextName]
            if (dataRequests != null) {
                cancelRequestsFor(dataRequests, contextName)
            }
        }
    }

    private fun cancelRequestsFor(dataRequests: Map<Long, ContextNameSource>, contextName: String) {

        // iterate over a copy so we don't get a concurrent modification exception.
        val copy = LinkedHashMap(dataRequests)

        // Each removal sends its own onFetchEmpty callback. For example, three requests produce
        // three callbacks, with 2, 1 and 0 requests remaining.
        for ((requestId, value) in copy) {
            cancelAndUnregister(value, contextName, requestId)
        }
    }

    private fun removeAndNotify(requestContext: String, requestId: Long) {

        // find the context.
        val contextRequestsMap = requestsByContext[requestContext] ?: contextValidator.throwMissing(requestContext, requestId)

        // remove the request.
        val removed = contextRequestsMap.remove(requestId) ?: contextValidator.throwMissing(requestContext, requestId)

        val requests: List<ContextNameSource> = snapshotValues(contextRequestsMap)
        val listeners = listenersByContext[requestContext]
        if (!listeners.isNullOrEmpty()) {
            callbackExecutor.execute { listenersByContext[requestContext]?.forEach { it.onFetchEmpty(requestContext, removed, requests) } }
        }
    }

    private fun snapshotValues(contextRequestsMap: Map<Long, ContextNameSource>): List<ContextNameSource> {
        return CollectionUtils.immutableCopy(contextRequestsMap.values)
    }

    private class ContextValidator {
        /**
         * The Nothing return type lets callers use these on the right side of ?: in place of a
         * value.
         */
        fun throwDuplicate(request: DataRequest2<*, *>, contextName: String): Nothing = duplicateError(request, contextName)

        fun throwMissing(contextName: String, requestLifetime: Long): Nothing = missingError(contextName, requestLifetime)

        private fun duplicateError(request: DataRequest2<*, *>, contextName: String): Nothing {
            throw IllegalStateException("Request '${request.lifetime}' already added to context '$contextName'")
        }

        private fun missingError(contextName: String, requestLifetime: Long): Nothing {
            throw IllegalStateException("Can't find request '$requestLifetime' for context '$contextName'")
        }

        /**
         * Example with contextName "main": a requestContext of null or "" resolves to "main", and
         * "search" resolves to "search". If both are null or empty, it throws.
         */
        fun resolveContext(contextName: String?, requestContext: String?, requestId: Long): String {

            // the argument requestContext always wins over the global context, as it is specific.
            // if the request doesn't have a context name, we use the context name passed in the constructor.
            // if neither are set, we can't resolve the request.
            if (requestContext.isNullOrEmpty() && contextName.isNullOrEmpty()) {
                throw IllegalStateException(String.format("Null or empty request context for request id '%d'", requestId))
            }
            // The check above ensures contextName is non-empty whenever requestContext is null or
            // empty.
            return if (requestContext.isNullOrEmpty()) contextName!! else requestContext
        }

    }

}
