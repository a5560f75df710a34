/*
 * Models a collapsible files section whose child rows are rebuilt on each request from two
 * delegated properties, the file list and the add-files flag. isTracked matches another container
 * only when the base state, the flag and the file list are all equal.
 */
package com.zalvalin.projects.core.detail.container

import app.observable.Identifiable
import app.observable.isCollectionEqual
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.file.model.FileUiModel
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.task.detail2.AddFileSpec
import com.zalvalin.projects.core.detail.row.FilesDetail
import com.zalvalin.projects.core.callback.state.CollapsibleUiModel

class FilesContainer : CollapsibleUiModel(
    containerType,
    StringIds.filesTitle,
    showCount = true,
    areMutationsLoggedWhenQuiet = true
) {

    var files: List<FileUiModel> by createCollectionProperty(emptyList())

    var showAddFiles: Boolean by createSingleProperty(true)

    private fun buildFilesDetail(): Identifiable? {
        // A new FilesDetail is built on each call and dropped when the list is empty, so an empty
        // files row never appears.
        FilesDetail(files).let {
            return if (it.hasNoFiles()) null else it
        }
    }

    private fun buildAddFilesDetail(): Identifiable? {
        return if (showAddFiles) AddFileSpec.INSTANCE else null
    }

    override fun isTracked(other: Any): Boolean {
        return super.isTracked(other)
                && other is FilesContainer
                && showAddFiles == other.showAddFiles
                && isCollectionEqual(files, other.files)
    }

    /**
     * This counts files, not rows: three files with adding enabled give a count of 3 but only two
     * child items.
     */
    override fun getChildCount() = files.size

    override fun getChildItems(): List<Identifiable> {
        return listOfNotNull(buildFilesDetail(), buildAddFilesDetail())
    }

    companion object {
        val containerType: Long = TaskSection.FILES_CONTAINER.stableId()
    }

}
