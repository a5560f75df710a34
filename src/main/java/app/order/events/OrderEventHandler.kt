/*
 * Clears stored page orders for a project when a deletion of that project is broadcast. onStart
 * registers onDataEvent for EntityDeleted events and onStop unregisters it, so the handler only
 * reacts between those two calls. A matching event leads to a NO_CACHE request whose source action
 * deletes the project's rows through orderDao. clear wipes the whole store.
 */
package app.order.events

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.os.Parcelable
import app.cache.context.EntityEventDispatcher
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.data.repository.request.builder.requestBuilder
import com.zalvalin.projects.business.entity.project.Project
import app.events.AppEventType
import data.access.event.EntityDeletedEvent

class OrderEventHandler internal constructor(
    private val requestProcessor: DataRequestProcessor,
    private val eventManager: EntityEventDispatcher,
    private val orderDao: EntityPageOrderDao
) : EntityPageOrderStore {

    /**
     * Volatile so that a receiver set in onStart is seen by onStop on another thread; null means
     * nothing is registered.
     */
    @Volatile
    private var receiver: BroadcastReceiver? = null

    override fun onStart() {
        receiver = eventManager.register(AppEventType.EntityDeleted, ::onDataEvent)
    }

    /**
     * Does nothing if onStart was never called or if onStop has already run.
     */
    override fun onStop() {
        receiver?.let {
            eventManager.unregister(it)
            receiver = null
        }
    }

    private fun onDataEvent(eventType: AppEventType, parcelable: Parcelable?) {
        if (isProjectDeleted(eventType, parcelable)) {
            // The cast holds because isProjectDeleted has already checked the type.
            val projectId = (parcelable as EntityDeletedEvent<*>).entityId
            clearOrdersForProject(projectId)
        }
    }

    /**
     * The result of execute is discarded, hence the suppressed check.
     */
    @SuppressLint("CheckResult")
    private fun clearOrdersForProject(projectId: Long) {
        buildClearOrdersRequest(projectId)
            .setStrategy(DataStrategy.NO_CACHE)
            .useDefaultContext()
            .execute()
    }

    /**
     * isAssignableFrom is true when the event's entityClass is Project or a supertype of Project.
     */
    private fun isProjectDeleted(eventType: AppEventType, parcelable: Parcelable?) =
        eventType == AppEventType.EntityDeleted
            && parcelable is EntityDeletedEvent<*>
            && parcelable.entityClass.isAssignableFrom(Project::class.java)

    /**
     * Example: projectId 7 gives the context name "clearAllOrdersForProject(7)", used both as the
     * request name and by the context provider. The Int result is whatever deleteByProject
     * returns.
     */
    private fun buildClearOrdersRequest(projectId: Long): DataRequest.DataRequestBuilder<Int> =
        "clearAllOrdersForProject($projectId)".let { contextName ->
            requestProcessor.requestBuilder(
                DataRequest2.CacheRequestBuilder<Int>().apply {
                    setContextName(contextName)
                    setContextProvider {
                        contextName
                    }
                    setSourceAction {
                        orderDao.deleteByProject(projectId)
                    }
                }
            )
        }

    override fun clear() {
        orderDao.clear()
    }

    /**
     * Left empty because the orders are kept in orderDao, not in memory.
     */
    override fun clearMemoryCache() {}
}
