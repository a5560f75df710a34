/*
 * Presents a project's file list with paging. Project changes reach both the file and project
 * interactors, loaded pages go through processorDelegate, and each sorted list gets day headers
 * before the base ListBinding receives it. Attaching a view sets the analytics screen name,
 * registers the sort listener and calls setEnabled(false). Component setup registers the page
 * loader and the project callback, while view setup registers the upload callback that release
 * later replaces with null. Upload results move the view to the file and are tracked for
 * analytics.
 */
package com.zalvalin.projects.core.file.project.presenter

import android.net.Uri
import app.files.presenter.FilePageContract
import app.paging.listener.DataListener
import project.details.ProjectFeatureListener
import app.locale.ExtendedContract
import app.dates.isToday
import app.dates.isYesterday
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.observable.Identifiable
import view.callback.DialogController
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.business.entity.file.ProjectsFilePage
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.view.grouped.TitledItem
import com.zalvalin.projects.core.file.presenter.FileListView
import com.zalvalin.projects.core.file.browser.FileBrowserFragmentView
import com.zalvalin.projects.core.file.browser.FileBrowserView
import com.zalvalin.projects.core.file.browser.sort.FileListFactory
import com.zalvalin.projects.core.file.browser.sort.FileListItemUiModel
import com.zalvalin.projects.core.formatting.ErrorHandler
import com.zalvalin.projects.core.formatting.ScreenPresenter
import com.zalvalin.projects.core.paging.ErrorHandlingPresenter
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.util.time.DateProvider
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class FilesPresenter(
        private val fileInteractor: FilePageContract,
        systemSettingsProvider: ExtendedContract,
        private val projectInteractor: ProjectFeatureListener,
        private val processorDelegate: FileListFactory,
        private val fileAnalytics: FileListView,
        private val nowFactory: DateProvider
): PaginatedPresenter<FileBrowserFragmentView>(), FileBrowserView {
    /**
     * Holds -1 until onProjectChanged stores an id, and getProjectId returns it as is.
     */
    private var projectId: Long = -1

    override fun getProjectId(): Long = projectId

    private val fileUpdateCallback = FileUpdateCallback()

    /**
     * Formats days other than today and yesterday with the full weekday, month name, day and year,
     * in the locale from systemSettingsProvider.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("EEEE, MMMM d, yyyy", systemSettingsProvider.locale)

    override fun create() {
        // attachView calls create on every attach, so each attach passes a new SortedFilesCallback
        // to addLoadListener.
        processorDelegate.addLoadListener(SortedFilesCallback())
    }

    /**
     * Runs the PaginatedPresenter teardown first, then refresh(), which forwards to
     * processorDelegate.
     */
    override fun onViewDestroyed() {
        super<PaginatedPresenter>.onViewDestroyed()
        refresh()
    }

    override fun attachView(view: FileBrowserFragmentView) {
        super<PaginatedPresenter>.attachView(view)
        // The view's label becomes the analytics screen name before the sort listener is
        // registered.
        fileAnalytics.setScreenName(view.label)
        create()
        setEnabled(false)
    }

    override fun resetData() {
        processorDelegate.reset()
    }

    override fun refresh() {
        processorDelegate.refresh()
    }

    override fun destroy() {
        processorDelegate.reset()
    }

    override fun showFolder(folderId: Long, fileId: Long) {
        requireView().onFileMoved(folderId, fileId)
    }

    override fun loadMore() {
        processorDelegate.count
    }

    override fun onUriPicked(fileUri: Uri) {
        val fileItem = requireView().getFileItem(fileUri)
        fileInteractor.handleUri(fileUri, fileItem)
    }

    override fun onProjectChanged(projectId: Long) {
        this.projectId = projectId
        // Forwarded to both interactors on every call, even when the id is unchanged.
        fileInteractor.onProjectChanged(projectId)
        projectInteractor.onProjectChanged(projectId)
    }

    override fun onInitComponents() {
        // Pages from fileInteractor go to FilePageLoader, which is built on processorDelegate, and
        // project data goes to ProjectCallback.
        registerPaginatedInteractor(fileInteractor, FilePageLoader())
        bindInteractor(projectInteractor, ProjectCallback())
    }

    override fun onReleaseResources() {
        super.onReleaseResources()
        // Replaces the upload callback registered in onInitViews with null.
        fileInteractor.onFilesLoaded(null)
    }

    override fun showFilePicker() {
        requireView().showFilePicker()
    }

    override fun onInitViews() {
        super.onInitViews()
        // Upload results reach fileUpdateCallback from here until onReleaseResources.
        fileInteractor.onFilesLoaded(fileUpdateCallback)
    }

    fun isSingleton(): Boolean = true

    //add datestamp headers to this list
    private fun addDateHeaders(list: List<Identifiable>): MutableList<Identifiable> {
        // Today and yesterday are judged against one now taken per call, so every item in the list
        // is labelled against the same moment.
        val resources = requireView().resources
        val dateFormat = dateFormat
        val now = nowFactory.now()

        fun labelFor(date: Date): String =
            if (date.isToday(now)) {
                resources.getString(StringIds.today)
            } else if (date.isYesterday(now)) {
                resources.getString(StringIds.yesterday)
            } else {
                dateFormat.format(date)
            }

        // the item that opened the current group
        var previous: Identifiable? = null
        val finalResult = ArrayList<Identifiable>()
        // Walks the list once and inserts a TitledItem before each FileListItemUiModel whose day
        // label differs from that of the item that opened the current group. For uploads from
        // today, today and three days ago, the result is header(today), item, item,
        // header(formatted date), item.
        for (nextItem in list) {
            val current = previous
            // Items are grouped by label string, not by exact date. A pair where either item is
            // not a FileListItemUiModel counts as the same group, so once a group exists such
            // items never open a new one.
            val sameGroup = current != null && (current !is FileListItemUiModel || nextItem !is FileListItemUiModel
                    || labelFor(current.uploadDate) == labelFor(nextItem.uploadDate))
            if (!sameGroup) {
                val header = if (nextItem is FileListItemUiModel) {
                    val name = labelFor(nextItem.uploadDate)
                    // The header id is the label's hash, so headers with equal labels share an id.
                    TitledItem(name.hashCode().toLong(), name)
                } else {
                    null
                }

                if (header != null) {
                    finalResult += header
                }
                // Only a group opener updates previous, so each later item is compared with the
                // opener rather than its neighbour.
                previous = nextItem
            }
            finalResult += nextItem
        }
        return finalResult
    }

    private inner class FilePageLoader
    : PaginatedPresenter<FileBrowserFragmentView>.ProcessedPageBinding<ProjectsFilePage, ProjectsFile>(processorDelegate, true),
            DataListener<ProjectsFilePage>

    /**
     * Error handler tied to the file_upload_error string, and its retry is reported to
     * fileAnalytics.
     */
    class FileAnalyticsAction(private val fileAnalytics: FileListView) : ErrorHandler(StringIds.file_upload_error) {
        override fun onErrorRetry() {
            // A retry after an upload error is tracked through fileAnalytics.
            fileAnalytics.trackFileUploadRetry()
        }
    }

    /**
     * Receives upload results from fileInteractor, and errors are routed through
     * FileAnalyticsAction.
     */
    private inner class FileUpdateCallback : ErrorHandlingPresenter<Long, ProjectsFile>(FileAnalyticsAction(fileAnalytics), this@FilesPresenter) {

        override fun onData(data: ProjectsFile, params: DataParams) {
            processorDelegate.getKey(listOf(data))
            // runWhenReady defers the move until the view is ready. requireView is called again
            // inside the lambda, so the view that is current at that time is used.
            requireView().runWhenReady { requireView().onFileMoved(data.id, data.versionId) }

            fileAnalytics.trackFileUploaded()
        }

        override fun updateDraft(currentFileBytes: Long, totalFileBytes: Long) {}

        /**
         * Supplies the attached view as the DialogController and reads it anew on each access.
         */
        override val presenter: DialogController get() = requireView()
    }

    private inner class SortedFilesCallback
    : PaginatedPresenter<FileBrowserFragmentView>.ListBinding<FileListItemUiModel>()
    {

        override fun onListReady(data: MutableList<Identifiable>) {
            // Headers are inserted here, so the base ListBinding receives the list with them
            // already in place.
            super.onListReady(addDateHeaders(data))
        }
    }

    private inner class ProjectCallback : ScreenPresenter<FileBrowserFragmentView>.ProcessorBinding(), DataCallback<Project> {

        override fun onData(data: Project, params: DataParams) {
            requireView().setProjectName(data.name)
            // The view is shown only when the project allows adding files.
            requireView().setVisible(data.canAddFiles())
        }
    }
}
