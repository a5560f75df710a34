/*
 * Coordinates the MyDay screen. Callbacks from the MyDay interactor feed the loaded summary, event
 * and task data into the sections of MyDayProcessor. The processor reports a combined MyDayUiModel
 * back through ProcessorCallback, and pushData flattens it into one ordered list for the view.
 * attachView sets up the completion toggle and the processor listener, and onViewDestroyed undoes
 * both and resets the processor. The inner MyDayTaskProcessor is registered with the interactor in
 * onInitViews and unregistered in onReleaseResources.
 */
package com.zalvalin.projects.core.myday.presenter

import app.interactor.params.DataParams
import app.account.presenter.UserAccountInteractor
import app.cache.draft.listener.DraftItemListener
import app.entity2.toIdSetFromEntities
import app.myday.summary.MyDayView as MyDayInteractor
import app.myday.model.MyDayData
import app.core.paging.PageSource
import com.zalvalin.projects.business.entity.calendar.CalendarEventPage
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.task.MyDayTask
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.paging.HapticErrorPresenter
import com.zalvalin.projects.core.calendar.view2.AllDayEventsContainer
import com.zalvalin.projects.core.calendar.view2.CalendarEventItem
import com.zalvalin.projects.core.calendar.view2.CalendarEventListBuilder
import com.zalvalin.projects.core.myday.MyDayListView
import com.zalvalin.projects.core.myday.MyDayView
import com.zalvalin.projects.core.myday2.MyDayFeedAdapter
import com.zalvalin.projects.core.myday2.MyDayProcessor
import com.zalvalin.projects.core.myday2.MyDayTaskUiModel
import com.zalvalin.projects.core.myday2.MyDayUiModel
import com.zalvalin.projects.core.task.util.TaskCompletionHandler
import com.zalvalin.projects.core.util.HapticFeedbackController

/**
 * A presenter to handle and direct all actions that happen on the MyDay page.
 */
class MyDayPresenter(
    private val interactor: MyDayInteractor,
    private val userAccountInteractor: UserAccountInteractor,
    private val processorDelegate: MyDayProcessor,
    hapticFeedbackManager: HapticFeedbackController
) : ScreenPresenter<MyDayListView>(), MyDayView {

    /**
     * One container is shared by every pushData call and handed to CalendarEventListBuilder
     * together with the all-day events.
     */
    private val allDayEventsContainer = AllDayEventsContainer()

    /**
     * Created once per presenter. It is registered with the interactor in onInitViews and also
     * given to each TaskCompletionHandler built in attachView.
     */
    private val allDayEventProcessor = MyDayTaskProcessor(hapticFeedbackManager)
    /**
     * Non-null only while a view is attached: built in attachView and cleared in onViewDestroyed.
     */
    private var markAsCompleteToggle: TaskCompletionHandler? = null

    /* Page settings ==================================== */

    override fun shouldRefreshOnResume() = true

    override fun showFilter(uiModel: CalendarEventItem) {
        requireView().onEventDeleted(uiModel.id)
    }

    /* Screen Presenter overrides ======================= */

    override fun onInitViews() {
        // The cast makes the processor serve as the interactor's draft-item listener.
        // onReleaseResources passes null to the same method to remove it.
        interactor.onAssigneesLoaded(allDayEventProcessor as DraftItemListener<List<Long>, Task>)
    }

    override fun onInitComponents() {
        bindInteractor(interactor, MyDayInteractorCallback())
    }

    override fun onReleaseResources() {
        interactor.onAssigneesLoaded(null)
    }

    /* My Day View implementation ======================= */

    override fun addItem(uiModel: MyDayTaskUiModel) {
        // While no view is attached the toggle is null, so this call does nothing.
        markAsCompleteToggle?.toggleTaskCompletion(uiModel.id, uiModel.state, true)
    }

    override fun removeItem(uiModel: MyDayTaskUiModel) {
        requireView().onTaskSelected(uiModel.id, uiModel.projectId)
    }

    override fun setEnabled(value: Boolean) {
        super.setEnabled(value)
        // After the base state changes, the processor key obtained with a fresh NoopListener is
        // reported to onUploadProgress with the same flag.
        onUploadProgress(processorDelegate.getKey(NoopListener()), value)
    }

    override fun onAction() {
        setEnabled(true)
    }

    override fun attachView(view: MyDayListView) {
        super.attachView(view)
        // A new handler is built for each attached view, so it always holds the current view.
        markAsCompleteToggle = TaskCompletionHandler(view, allDayEventProcessor, interactor)
        processorDelegate.addLoadListener(ProcessorCallback())
        // This dispatches to the override above, so onUploadProgress is also told false.
        setEnabled(false)
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Removing the listener, resetting the processor and dropping the toggle undo the setup
        // steps of attachView.
        processorDelegate.addLoadListener(null)
        processorDelegate.reset()
        markAsCompleteToggle = null
    }

    override fun refresh() {
        requireView().onShowTelnoFen(userAccountInteractor.userId)
    }

    /* Private Methods ================================== */

    /**
     * Pushes the data changes to the view.
     */
    private fun pushData(data: MyDayUiModel) {
        // The order is: events header if present, the built event rows, tasks header if present,
        // then the tasks. listOfNotNull drops a null header, so with both headers null the list is
        // just the event rows followed by the tasks.
        val items = listOfNotNull(data.eventsHeader) +
                CalendarEventListBuilder.build(allDayEventsContainer, data.allDayEvents, data.timedEvents) +
                listOfNotNull(data.tasksHeader) +
                data.tasks

        requireView().showItems(items)
    }

    /* Private Classes ================================== */

    private inner class MyDayInteractorCallback : MyDayInteractor.MyDayViewCallback() {

        override fun onSummaryLoaded(myDayData: MyDayData) {
            // Both header sections are recomputed from the same summary data.
            processorDelegate.countSecondary(MyDayFeedAdapter.eventsHeader, myDayData)
            processorDelegate.countSecondary(MyDayFeedAdapter.tasksHeader, myDayData)
        }

        override fun onUserLoadError(cancelled: Boolean, params: DataParams) {
            // Reports the failure under the calendar_event key, then clears both event sections.
            onEntityUpdated(cancelled, params, "calendar_event")
            processorDelegate.clearSecondary(MyDayFeedAdapter.allDayEvents)
            processorDelegate.clearSecondary(MyDayFeedAdapter.timedEvents)
        }

        override fun onEventsLoaded(allDayEvents: CalendarEventPage, timedEvents: CalendarEventPage, params: DataParams) {
            // Each event section is reset before the new page's list is counted into it.
            processorDelegate.getSecondary(MyDayFeedAdapter.allDayEvents).reset()
            processorDelegate.getSecondary(MyDayFeedAdapter.timedEvents).reset()
            processorDelegate.countSecondary(MyDayFeedAdapter.allDayEvents, allDayEvents.list())
            processorDelegate.countSecondary(MyDayFeedAdapter.timedEvents, timedEvents.list())
        }

        override fun onEventsLoadError(cancelled: Boolean, params: DataParams) {
            // Reports under the my_day_task key and clears only the tasks section; the event
            // sections are left unchanged.
            onEntityUpdated(cancelled, params, "my_day_task")
            processorDelegate.clearSecondary(MyDayFeedAdapter.tasks)
        }

        override fun onTasksLoaded(data: List<MyDayTask>, params: DataParams) {
            // This runs before the new tasks are counted, so the comparison uses the ids still in
            // the processor's current list.
            unselectTasks(data)
            processorDelegate.countSecondary(MyDayFeedAdapter.tasks, data)
        }

        override fun onTaskUpdateError(task: MyDayTask, params: DataParams) {
            // Only a task the processor reports as selected is re-counted through onTaskLoadError;
            // any other task is ignored.
            if (processorDelegate.isTaskSelected(task.id)) {
                onTaskLoadError(task, params)
            }
        }

        override fun onPeopleLoaded(attendees: List<Person>) {
            processorDelegate.setAttendees(attendees)
        }

        override fun onTasksLoadError(cancelled: Boolean, params: DataParams) {
            // This only reports the error; no section is cleared.
            onEntityUpdated(cancelled, params, "my_day_item_count")
        }

        override fun onTaskSelected(taskId: Long) {
            processorDelegate.selectEvent(taskId)
        }

        override fun onTaskLoadError(task: MyDayTask, params: DataParams) {
            // The single task is counted into the tasks section as a one-element list.
            processorDelegate.countSecondary(MyDayFeedAdapter.tasks, listOf(task))
        }

        override fun onTaskRemoved(taskId: Long) {
            processorDelegate.selectTask(taskId)
        }

        private fun unselectTasks(newList: List<MyDayTask>) {
            val currentList = processorDelegate.myDayTasksProcessor.current
            val currentIds = currentList.map { it.id }.toSet()
            // These are the ids in the current list but not in the new one. For example, current
            // ids {1, 2, 3} and new ids {2, 4} give {1, 3}, and each is passed to markSynced with
            // false. Ids that appear only in the new list are not touched.
            val oldIds = currentIds.minus(newList.toIdSetFromEntities())
            oldIds.forEach { taskId ->
                processorDelegate.myDayTasksProcessor.markSynced(taskId, false)
            }
        }
    }

    /**
     * A processor to mark tasks as complete on the MyDay page.
     */
    private inner class MyDayTaskProcessor(
        hapticFeedbackManager: HapticFeedbackController
    ) : HapticErrorPresenter<List<Long>, Task>(hapticFeedbackManager, this@MyDayPresenter, StringIds.taskUpdateError) {
        /**
         * requireView is called on each access, not when the processor is constructed.
         */
        override val presenter get() = requireView()
    }

    /**
     * A callback that receives the model data from the [MyDayProcessor].
     */
    private inner class ProcessorCallback : ModelDataBinding<MyDayUiModel>() {
        /**
         * Every data change from the processor is rebuilt into the full list by pushData.
         */
        override fun onDataChanged(data: MyDayUiModel) = pushData(data)
    }

    /**
     * Implements PageSource with no members of its own; setEnabled creates a new instance for each
     * getKey call.
     */
    private class NoopListener : PageSource
}
