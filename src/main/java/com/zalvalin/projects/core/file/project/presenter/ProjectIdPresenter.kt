/*
 * Filters a project's files by text and tracks the selected project id, forwarding the id to the
 * interactor only when it changes. Pages from the interactor are registered with a loader bound to
 * the injected processor, and createInteractor returns that same instance.
 */
package com.zalvalin.projects.core.file.project.presenter

import app.files.presenter.FilePageSource
import app.paging.listener.DataListener
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.business.entity.file.ProjectsFilePage
import com.zalvalin.projects.core.file.browser.FileBrowserFragmentView
import com.zalvalin.projects.core.file.browser.FileBrowserScreen
import com.zalvalin.projects.core.file.browser.sort.FileListFactory
import com.zalvalin.projects.core.file.browser.sort.FileListItemUiModel
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.filter.text.BaseTextFilterPresenter
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ProjectIdPresenter(
    private val interactor: FilePageSource,
    private val processor: FileListFactory
) : BaseTextFilterPresenter<ProjectsFile, ProjectsFilePage, FileListItemUiModel, FileBrowserFragmentView>(interactor), FileBrowserScreen {

    /**
     * Backed by ProjectIdDelegate, so each assignment goes through its change check.
     */
    private var selectedProjectId: Long by ProjectIdDelegate()

    override fun onProjectChanged(projectId: Long) {
        this.selectedProjectId = projectId
    }

    override fun getProjectId(): Long = selectedProjectId

    override fun onInitComponents() {
        // ProjectFilePageLoader is built on processor with the same settings that FilesPresenter
        // uses for FilePageLoader.
        registerPaginatedInteractor(interactor, ProjectFilePageLoader())
    }

    override fun createInteractor(): FileListFactory = processor

    /**
     * Starts at -1. Setting it from -1 to 5 calls interactor.onProjectChanged(5), while setting 5
     * again calls nothing.
     */
    private inner class ProjectIdDelegate : ObservableProperty<Long>(-1) {
        override fun afterChange(property: KProperty<*>, oldValue: Long, newValue: Long) {
            if (newValue != oldValue) {
                interactor.onProjectChanged(newValue)
            }
        }
    }

    private inner class ProjectFilePageLoader
    : PaginatedPresenter<FileBrowserFragmentView>.ProcessedPageBinding<ProjectsFilePage, ProjectsFile>(processor, true),
            DataListener<ProjectsFilePage>
}
