package app.order.events

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.os.Parcelable
import app.cache.context.EntityEventDispatcher
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataRequests
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.data.access.common.event.EntityDeletedEvent
import com.zalvalin.projects.data.access.event.DataEvent

class OrderEventHandler internal constructor(
    private val requestProcessor: DataRequestProcessor,
    private val eventManager: EntityEventDispatcher,
    private val orderDao: EntityPageOrderDao
) : EntityPageOrderStore {

    @Volatile
    private var receiver: BroadcastReceiver? = null

    override fun onStart() {
        // The field is cleared after unregistering, so a repeated call does nothing.
        receiver?.let {
            eventManager.unregister(it)
            receiver = null
        }
    }

    override fun onStop() {
        receiver = eventManager.register(DataEvent.EntityDeleted, ::onDataEvent)
    }

    private fun onDataEvent(eventType: DataEvent, parcelable: Parcelable?) {
        if (isProjectDeleted(eventType, parcelable)) {
            // This cast cannot fail, because isProjectDeleted has already checked the type.
            val projectId = (parcelable as EntityDeletedEvent<*>).entityId
            clearOrdersForProject(projectId)
        }
    }

    /**
     * The returned result is not used; the request only deletes that project's stored orders.
     */
    @SuppressLint("CheckResult")
    private fun clearOrdersForProject(projectId: Long) {
        buildClearOrdersRequest(projectId)
            .setStrategy(DataStrategy.NO_CACHE)
            .useDefaultContext()
            .execute()
    }

    /**
     * Counts only deletion events whose entity class is Project or a supertype of Project; any
     * other deleted entity is ignored.
     */
    private fun isProjectDeleted(eventType: DataEvent, parcelable: Parcelable?) =
        eventType == DataEvent.EntityDeleted
            && parcelable is EntityDeletedEvent<*>
            && parcelable.entityClass.isAssignableFrom(Project::class.java)

    /**
     * The context name carries the project id, so each project's clear runs in its own context,
     * e.g. "clearAllOrdersForProject(42)".
     */
    private fun buildClearOrdersRequest(projectId: Long): DataRequest.DataRequestBuilder<Int> =
        "clearAllOrdersForProject($projectId)".let { contextName ->
            DataRequests.toRequest(
                requestProcessor,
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

    override fun onPause() {}
}
