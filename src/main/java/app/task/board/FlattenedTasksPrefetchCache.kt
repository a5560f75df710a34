package app.task.board

import app.broadcast.BroadcastDispatcher
import app.cache.count.OrderedPresenter
import app.cache.holder.KeyCounter
import app.cache.holder.TickListener
import app.events.AppEventType
import app.paging.listener.DataListener
import com.zalvalin.projects.business.entity.task.TaskPage

/**
 * Cache interactor for the flattened task board.
 */
class FlattenedTasksPrefetchCache(
    eventManager: BroadcastDispatcher<AppEventType>
) : OrderedPresenter<TaskPage>(eventManager), DataListener<TaskPage>, TickListener, KeyCounter<Long>
