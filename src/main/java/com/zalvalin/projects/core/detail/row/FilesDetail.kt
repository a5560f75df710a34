/*
 * Wraps a file list as one row of the files section. Two rows match in isTracked only when their
 * lists are equal, and hasNoFiles lets the files container drop an empty row.
 */
package com.zalvalin.projects.core.detail.row

import app.observable.isCollectionEqual
import com.zalvalin.projects.core.file.model.FileUiModel
import com.zalvalin.projects.core.task.item.TaskSection
import com.zalvalin.projects.core.field.detail.TypedField

class FilesDetail(val files: List<FileUiModel>) : TypedField(TaskSection.FILES) {

    override fun isTracked(other: Any): Boolean {
        if (super.isTracked(other) && other is FilesDetail) {
            return isCollectionEqual(files, other.files)
        }
        return false
    }

    fun hasNoFiles(): Boolean {
        return files.isEmpty()
    }

}
