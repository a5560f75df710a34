/*
 * Drives the single-select task picker for one project. Binding arguments points the board
 * interactor at the project id, and attaching a view triggers a reload. onInitComponents registers
 * a paged loader that passes pages to the item processor and records each page's task list names
 * in the shared delegate. Those names then drive getExtraItems, which groups the processed rows
 * into sections titled by task list name.
 */
package com.zalvalin.projects.core.taskpicker.presenter

import android.os.Bundle
import com.zalvalin.projects.core.ordering.IdOrderComparator
import com.zalvalin.projects.core.editor.base.BasePickerFragment
import com.zalvalin.projects.core.taskpicker.ProjectTaskPickerArguments
import com.zalvalin.projects.core.taskpicker.TaskListModel
import com.zalvalin.projects.core.taskpicker.TaskListView
import com.zalvalin.projects.core.taskpicker.model.TaskPickerItemUiModel
import com.zalvalin.projects.core.taskpicker.model.TaskPickerItemUiModelProcessor
import com.zalvalin.projects.core.taskpicker.model.TaskPickerProcessorDelegate
import com.zalvalin.projects.core.taskpicker.presenter.TaskPickerPresenterDelegate.TaskPickerPagedLoader
import app.task.board.BoardView
import app.observable.Identifiable
import entity.repository.Repository

/**
 * Task picker.
 */
class TaskPickerPresenter(
    private val processorDelegate: TaskPickerProcessorDelegate,
    private val tasksInteractor: BoardView,
    private val presenterDelegate: TaskPickerPresenterDelegate
) : BasePickerFragment<TaskListModel, ProjectTaskPickerArguments, TaskPickerItemUiModel>(),
    TaskListView {

    private val itemsLiveData = IdOrderComparator<TaskPickerItemUiModel>()
    /**
     * The init block below reads this at once, so the cast runs during construction and a primary
     * of any other type fails there with ClassCastException.
     */
    private val itemProcessor: TaskPickerItemUiModelProcessor by lazy {
        processorDelegate.primary as TaskPickerItemUiModelProcessor
    }

    init {
        // This same comparator instance is handed to the paged loader in onInitComponents.
        itemProcessor.sort(itemsLiveData)
    }

    //region Binding

    override fun onBindArguments(savedState: Bundle?, arguments: ProjectTaskPickerArguments) {
        super.onBindArguments(savedState, arguments)
        // The id here already passed Project.isValidId when the arguments were constructed.
        tasksInteractor.onProjectChanged(arguments.projectId)
    }

    override fun attachView(view: TaskListModel) {
        super.attachView(view)
        reload()
    }

    override fun resetData() {
        processorDelegate.reset()
    }

    //endregion

    //region Base fragment abstraction

    override fun isMultiSelect() = false

    override fun shouldRefreshOnResume() = true

    override fun onInitComponents() {
        // Creates paged loader
        val pagedLoader = TaskPickerPagedLoader(
                presenterDelegate::updateTaskListNames,
                itemsLiveData,
                itemProcessor,
                this,
                this
        )
        // Grouping in getExtraItems looks names up in the map this loader fills, so a task list id
        // never seen in a loaded page is grouped under an empty title.
        registerPaginatedInteractor(tasksInteractor, pagedLoader)
    }

    override fun getPickerAdapter(): Repository<*, List<TaskPickerItemUiModel>> {
        return processorDelegate
    }

    override fun showsDefaultItems(): Boolean {
        // False for an empty selection and for any selection holding -1.
        return presenterDelegate.hasPickerSelection(selection)
    }

    override fun getExtraItems(items: List<TaskPickerItemUiModel>): List<Identifiable> {
        return presenterDelegate.groupItemsBySection(items)
    }

    //endregion

}
