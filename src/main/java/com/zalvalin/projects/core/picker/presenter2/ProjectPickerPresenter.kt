package com.zalvalin.projects.core.picker.presenter2

import android.os.Bundle
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.project.ProjectsPage
import com.zalvalin.projects.core.picker.result.PickerBaseState
import com.zalvalin.projects.core.picker.result.PickerResult
import com.zalvalin.projects.core.editor.base.BasePickerFragment
import com.zalvalin.projects.core.picker.data.CategoryDataHandler
import com.zalvalin.projects.core.project.list.data.CategorizedProjectsProcessor
import com.zalvalin.projects.core.project.list.data.ProjectComparators
import com.zalvalin.projects.core.picker.data.processor.ProjectItem
import com.zalvalin.projects.core.projects.picker.ProjectPickerView
import com.zalvalin.projects.core.picker.item.ProjectPickerItem
import app.project.list.ProjectsPagePresenter
import app.project.list.ProjectsPagePresenter.ProjectsPageCallback
import app.observable.Identifiable
import entity.repository.Repository

class ProjectPickerPresenter(private val interactor: ProjectsPagePresenter,
                             private val processor: CategorizedProjectsProcessor) :
    BasePickerFragment<ProjectPickerView,
            PickerBaseState,
            ProjectPickerItem>() {

    companion object {
        /**
         * Reads only the first id, which is enough because the picker is single-select. first()
         * throws NoSuchElementException when selectedIds is empty.
         */
        fun extractId(result: PickerResult) = result.selectedIds.first().toLong()
    }

    override fun isMultiSelect(): Boolean {
        return false
    }

    /**
     * After the base attach, onCreate3 installs the items listener, then isEnabled3 is cleared.
     */
    override fun onViewAttached(view: ProjectPickerView) {
        super.onViewAttached(view)
        onCreate3()
        isEnabled3 = false
    }

    override fun onInitViews() {
        // Category results go into the shared processor, with this presenter as the error
        // delegate.
        interactor.setCallback(CategoryDataHandler(this, processor))
    }

    override fun onCreate3() {
        processor.setListener(ProjectPickerItemsCallback())
    }

    /**
     * There is no repository-backed adapter; items arrive through ProjectPickerItemsCallback.
     */
    override fun getPickerAdapter(): Repository<*, List<ProjectPickerItem>>? {
        return null
    }

    /**
     * Order: refresh() detaches the items listener before the processor is reset.
     */
    override fun onResume2() {
        super.onResume2()
        refresh()
        processor.reset()
    }

    override fun createCallback() {
        processor.reset()
    }

    override fun onInitComponents() {
        registerPaginatedInteractor(interactor, ProjectPickerPageCallback())
    }

    /**
     * Replaces the CategoryDataHandler set in onInitViews, which holds this presenter.
     */
    override fun onReleaseResources() {
        interactor.setCallback(null)
    }

    /**
     * Here refresh only detaches the items listener; onCreate3 attaches it again.
     */
    override fun refresh() {
        processor.setListener(null)
    }

    override fun loadMore() {
        processor.loadNext()
    }

    override fun onRestoreState(state: Bundle?) {
        super.onRestoreState(state)
        // Restored state is sorted again with the comparator from ProjectComparators.
        processor.sort(ProjectComparators.getComparator())
    }

    private inner class ProjectPickerItemsCallback :
        ListBinding<ProjectItem>() {

        /**
         * Passes the typed list to applyItems2 and returns a separate copy as the identifiable
         * list.
         */
        override fun mapToItems(data: List<ProjectItem>): List<Identifiable> {
            val items = data.map {
                ProjectPickerItem(it)
            }
            applyItems2(items)
            return ArrayList(items)
        }

        override fun onItemsReady(data: List<Identifiable>) {
            requireView().showItems2(data)
        }
    }

    private inner class ProjectPickerPageCallback :
        ProcessedPageBinding<ProjectsPage,
                Project>(processor, true),
        ProjectsPageCallback {

        override fun onProjectClicked(projectId: Long) {
            refreshProject(projectId)
        }
    }
}
