/*
 * Presents a single-select task list picker for one project, or for all projects when the project
 * id is 0. Binding the arguments scopes the TaskListProvider to that project. onInitComponents
 * registers the provider with a SelectedLoader over the processor. onCreate sets the processor's
 * sort order and visibility. Each attachView adds an ItemsLoader: when data arrives, buildItems
 * turns it into UI models, adds a default entry where needed, and in all-projects mode preselects
 * the default list, then setItems pushes the result. When the view is destroyed, the listener is
 * cleared and the processor reset; loadMore asks the provider for the next page.
 */
package com.zalvalin.projects.core.task.creator.picker.tasklist.presenter

import android.content.res.Resources
import android.os.Bundle
import app.observable.Identifiable
import app.common.domain.interactor.listener.common.load.LoadStateListener
import app.common.domain.interactor.listener.tasklist.loading.TaskListsLoadListener
import app.tasklist.TaskListProvider
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.business.entity.tasklist.TaskListPage
import com.zalvalin.projects.core.editor.DetailView
import com.zalvalin.projects.core.editor.base.BasePickerFragment
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.task.creator.picker.tasklist.model.TaskListPickerArguments
import com.zalvalin.projects.core.task.creator.picker.tasklist.model.TaskListPickerItemUiModel
import com.zalvalin.projects.core.tasklist.model.TaskListComparators
import com.zalvalin.projects.core.tasklist.model.TaskListItem
import com.zalvalin.projects.core.tasklist.model.TaskListItemProcessor
import entity.repository.EntityStore
import entity.repository.Repository

/**
 * A single-select task list picker. getPickerAdapter is null, so ItemsLoader supplies the items
 * through setItems.
 */
class TaskListPickerPresenter(
        private val interactor: TaskListProvider,
        private val processor: TaskListItemProcessor,
        private val resources: Resources
) : BasePickerFragment<DetailView, TaskListPickerArguments, TaskListPickerItemUiModel>() {
    /**
     * false makes the picker single-select.
     */
    override fun isMultiSelect(): Boolean = false

    override fun getPickerAdapter(): Repository<*, List<TaskListPickerItemUiModel>>? = null

    override fun onBindArguments(bundle: Bundle?, arguments: TaskListPickerArguments) {
        super.onBindArguments(bundle, arguments)

        // Done after the base binds the arguments; a project id of 0 is passed on unchanged.
        interactor.onProjectChanged(arguments.projectId)
    }

    override fun attachItemsListener() {
        // A new ItemsLoader is created on each call.
        processor.addLoadListener(ItemsLoader())
    }

    override fun attachView(view: DetailView) {
        super.attachView(view)

        // The items listener is added only once a view is attached.
        attachItemsListener()
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()

        // Clears the load listener before resetting the processor, so no ItemsLoader stays
        // registered after the view is gone.
        refresh()
        processor.reset()
    }

    override fun resetData() {
        // Unlike onViewDestroyed, this resets the processor but leaves the current load listener
        // in place.
        processor.reset()
    }

    override fun onInitComponents() {
        // Passes true as defaultVisible to the page binding.
        registerPaginatedInteractor(interactor, SelectedLoader(processor, true))
    }

    /**
     * Only clears the loader; attachView installs a new one.
     */
    override fun refresh() {
        processor.addLoadListener(null)
    }

    override fun loadMore() {
        interactor.loadNextDataPage()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Set in onCreate, before attachView adds a loader.
        processor.sort(TaskListComparators.getComparator())
        processor.setAllTasksVisible(false)
    }

    private fun addDefaultItem(list: MutableList<TaskListPickerItemUiModel>) {
        // Inserted at index 0, so the placeholder comes first in the list.
        list.add(0, TaskListPickerItemUiModel.create(resources))
    }

    private fun toUiModels(list: List<TaskListItem>): MutableList<TaskListPickerItemUiModel> {
        // Keeps the input order, one UI model per task list.
        val result = ArrayList<TaskListPickerItemUiModel>(list.size)

        for (item in list) {
            result.add(TaskListPickerItemUiModel(item))
        }

        return result
    }

    private fun findSelectedItem(list: List<TaskListPickerItemUiModel>): TaskListPickerItemUiModel? {
        var selectedItem: TaskListPickerItemUiModel? = null

        for (item in list) {
            // The first item whose task list is the default list wins; the result is null if none
            // is.
            if (item.itemUiModel.isDefaultList(resources)) {
                selectedItem = item

                break
            }
        }

        return selectedItem
    }

    /**
     * The project id is the arguments' project id, and 0 means all projects.
     */
    private fun buildItems(list: List<TaskListItem>): List<TaskListPickerItemUiModel> {
        val projectId = extractProjectId(pickerArguments)
        val isAllProjects = projectId == 0L
        val uiModels = toUiModels(list)

        // Example: all projects with [A, B] and no default list among them gets the placeholder
        // prepended; project 5 with [] also gets it; project 5 with [A] is left as is.
        if (needsDefault(uiModels, isAllProjects)) {
            addDefaultItem(uiModels)
        }

        // Only in all-projects mode is the default list preselected; in single-project mode the
        // selection is not touched.
        if (isAllProjects) {
            val selectedItem = findSelectedItem(uiModels)

            if (selectedItem != null) {
                // This search runs after any placeholder was added, so it also checks the
                // prepended item.
                saveSelection(listOf(selectedItem.id))
            }
        }

        return uiModels
    }

    private fun saveSelection(collection: Collection<Long>) {
        selection.retainSelectable(collection)
    }

    private fun needsDefault(list: List<TaskListPickerItemUiModel>, isAllProjects: Boolean): Boolean {
        // An empty list always gets the default item; in all-projects mode it is also added when
        // no item is the default list.
        return (isAllProjects && findSelectedItem(list) == null) || list.isEmpty()
    }

    private inner class ItemsLoader : ListBinding<TaskListItem>() {
        /**
         * Never reports empty, so empty data still reaches copyToMutableList, where needsDefault adds
         * the default item.
         */
        override fun isEmptyData(data: List<TaskListItem>): Boolean {
            return false
        }

        override fun copyToMutableList(data: List<TaskListItem>): MutableList<Identifiable> {
            // Builds the models, pushes them to the presenter with setItems, then returns a
            // mutable copy to the binding.
            val uiModels = buildItems(data)

            setItems(uiModels)

            return uiModels.toMutableList()
        }
    }

    private inner class SelectedLoader(
            processor: EntityStore<in TaskList, *, *>, defaultVisible: Boolean
    ) : ProcessedPageBinding<TaskListPage, TaskList>(processor, defaultVisible), TaskListsLoadListener, LoadStateListener

    companion object ProjectIdHelper {
        fun resultProjectId(result: PickerResult): Long {
            // Returns the first selected id; first() throws NoSuchElementException when
            // selectedIds is empty.
            return result.selectedIds.first()
        }

        // The project id of the arguments
        private fun extractProjectId(args: TaskListPickerArguments): Long {
            return args.projectId
        }
    }
}
