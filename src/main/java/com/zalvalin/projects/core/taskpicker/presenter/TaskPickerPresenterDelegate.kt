package com.zalvalin.projects.core.taskpicker.presenter

import com.zalvalin.projects.business.entity.task.TaskPage
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.dates.headers.TitleHeaderGenerator
import com.zalvalin.projects.core.ordering.IdOrderComparator
import com.zalvalin.projects.core.paging2.OrderedEntityPage
import com.zalvalin.projects.core.editor.base.SelectionSet
import com.zalvalin.projects.core.progress.upload.ErrorCallback
import com.zalvalin.projects.core.progress.upload.UploadCallback
import com.zalvalin.projects.core.taskpicker.model.TaskPickerItemUiModel
import app.interactor.params.DataParams
import app.cache.holder.KeyCounter
import app.cache.holder.TickListener
import app.paging.listener.DataListener
import app.observable.Identifiable
import entity.repository.ListStore
import timber.log.Timber

/**
 * A delegate holding logic shared by [TaskPickerPresenter] and [TaskPickerSearchPresenter].
 */
class TaskPickerPresenterDelegate {

    private var taskListNames = mutableMapOf<Long, String>()

    // region Task list name

    fun updateTaskListNames(data: TaskPage) {
        // putAll merges into the existing map. Names from earlier pages stay, and a repeated task
        // list id takes the newer page's name.
        this.taskListNames.putAll(buildTaskListNameMap(data))
    }

    // Builds a map tasklist_id to tasklist_name
    private fun buildTaskListNameMap(data: TaskPage): Map<Long, String> {
        val taskListMap = data.taskListMap
        // Sized to the page's map; insertion order follows the page's task list iteration order.
        val resultMap: MutableMap<Long, String> = LinkedHashMap(taskListMap.size)
        for ((key, value) in taskListMap) {
            resultMap[key] = value.name
        }
        return resultMap
    }

    private fun findTaskListName(uiModel: TaskPickerItemUiModel): String {
        // Finds the tasklist name given the tasklist id
        val taskListName = taskListNames[uiModel.taskListId]
        // An unknown task list id is reported through Timber.w. The item is then grouped under an
        // empty name instead of failing.
        if (taskListName == null) {
            Timber.w(IllegalStateException("Could not find tasklist ('${uiModel.taskListId}') in map."))
            return ""
        }
        return taskListName
    }

    // endregion

    // region Grouping

    fun groupItemsBySection(items: List<TaskPickerItemUiModel>): List<Identifiable> {
        // Headers come from task list names, so these must already be loaded from the pages that
        // delivered the items.
        val headerGenerator = TitleHeaderGenerator { item ->
            this.findTaskListName(item as TaskPickerItemUiModel)
        }
        return headerGenerator.groupBy(items)
    }

    // endregion

    // region Selection

    /**
     * Checks whether anything is selected, not counting a selection that contains the id -1.
     */
    fun hasPickerSelection(pickerController: SelectionSet): Boolean {
        // Any selection containing -1 counts as no selection. For example {5} gives true, while
        // {-1} and {-1, 5} both give false.
        return pickerController.size() > 0 && !pickerController.isSelected(-1L)
    }

    // endregion

    // region Paging

    class TaskPickerPagedLoader(
            private val updateTaskListNames: (TaskPage) -> Unit,
            comparator: IdOrderComparator<TaskPickerItemUiModel>,
            processor: ListStore<in Task, *>,
            dataDelegate: UploadCallback,
            errorDelegate: ErrorCallback
    ) : OrderedEntityPage<Long, TaskPage, Task>(
            comparator, processor, dataDelegate, errorDelegate, true
    ), DataListener<TaskPage>, KeyCounter<Long>, TickListener {

        /**
         * Base page handling runs first, then names from the same page are merged, so grouping can
         * find the lists of the tasks just loaded.
         */
        public override fun onData(data: TaskPage, params: DataParams) {
            super.onData(data, params)
            updateTaskListNames(data)
        }

    }

    // endregion

}
