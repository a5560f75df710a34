/*
 * Text-filtered variant of the task picker, reusing the same processor delegate type, paged loader
 * and presenter delegate. Binding arguments points the filter interactor at the project.
 * onInitComponents registers a paged loader that passes each result page to the item processor and
 * then merges that page's task list names into the delegate. getExtraItems groups rows under those
 * names. Default items show only when the selection is non-empty and lacks -1.
 */
package com.zalvalin.projects.core.taskpicker.presenter

import android.os.Bundle
import com.zalvalin.projects.business.entity.task.TaskPage
import com.zalvalin.projects.business.entity.task.Task
import com.zalvalin.projects.core.filter.list.presenter.TextFilterListPresenter
import com.zalvalin.projects.core.ordering.IdOrderComparator
import com.zalvalin.projects.core.taskpicker.ProjectTaskPickerArguments
import com.zalvalin.projects.core.taskpicker.TaskListModel
import com.zalvalin.projects.core.taskpicker.TaskListPresenter
import com.zalvalin.projects.core.taskpicker.model.TaskPickerItemUiModel
import com.zalvalin.projects.core.taskpicker.model.TaskPickerItemUiModelProcessor
import com.zalvalin.projects.core.taskpicker.model.TaskPickerProcessorDelegate
import com.zalvalin.projects.core.taskpicker.presenter.TaskPickerPresenterDelegate.TaskPickerPagedLoader
import app.task.board.BoardPresenter
import app.observable.Identifiable
import entity.repository.Repository

/**
 * Task list item picker search presenter.
 */
class TaskPickerSearchPresenter(
    private val textFilterInteractor: BoardPresenter,
    private val processorSearchDelegate: TaskPickerProcessorDelegate,
    private val presenterDelegate: TaskPickerPresenterDelegate
) : TextFilterListPresenter<Task, TaskPage, TaskPickerItemUiModel, TaskListModel,
    ProjectTaskPickerArguments>(textFilterInteractor), TaskListPresenter {

    private val itemsLiveData = IdOrderComparator<TaskPickerItemUiModel>()
    /**
     * Resolved by the init block right after construction, so the cast to
     * TaskPickerItemUiModelProcessor fails there if the delegate's primary is of another type.
     */
    private val itemProcessor: TaskPickerItemUiModelProcessor by lazy {
        processorSearchDelegate.primary as TaskPickerItemUiModelProcessor
    }

    init {
        // The paged loader built in onInitComponents receives this same comparator instance.
        itemProcessor.sort(itemsLiveData)
    }

    //region Binding

    override fun onBindArguments(savedState: Bundle?, arguments: ProjectTaskPickerArguments) {
        super.onBindArguments(savedState, arguments)
        // The project id was checked by Project.isValidId when the arguments were built.
        textFilterInteractor.onProjectChanged(arguments.projectId)
    }

    //endregion

    //region Base fragment abstraction

    override fun isMultiSelect() = false

    override fun onInitComponents() {
        // Creates paged loader
        val pagedLoader = TaskPickerPagedLoader(
                presenterDelegate::updateTaskListNames,
                itemsLiveData,
                itemProcessor,
                this,
                this
        )
        // Names recorded through this loader are what getExtraItems groups by, so rows whose task
        // list never appeared in a loaded page end up under an empty title.
        registerPaginatedInteractor(textFilterInteractor, pagedLoader)
    }

    override fun getPickerAdapter(): Repository<*, List<TaskPickerItemUiModel>> {
        return processorSearchDelegate
    }

    override fun showsDefaultItems(): Boolean {
        return presenterDelegate.hasPickerSelection(selection)
    }

    override fun getExtraItems(items: List<TaskPickerItemUiModel>): List<Identifiable> {
        // Sections are titled with task list names found through the shared delegate's map.
        return presenterDelegate.groupItemsBySection(items)
    }

    //endregion

}
