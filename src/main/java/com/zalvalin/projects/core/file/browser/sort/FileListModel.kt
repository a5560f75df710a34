/*
 * Wraps a list of FileUiModel items as one observable model whose equality comes from comparing
 * the file collections by content. Automatic change notification is turned off, and the collection
 * property's callback registers each item with this model as its container.
 */
package com.zalvalin.projects.core.file.browser.sort

import app.observable.ObservableModel
import app.observable.isCollectionEqual
import app.property.MutableDelegate
import com.zalvalin.projects.core.file.model.FileUiModel

class FileListModel(id: Long, files: List<FileUiModel>) : ObservableModel(id) {

  private val filesHolder: MutableDelegate<Any, List<FileUiModel>>

  init {
    disableAutoChange()
    filesHolder = createCollectionProperty(files) { items ->
      for (item in items) {
        item.addContainer(this@FileListModel)
      }
    }
  }

  val files by filesHolder

  override fun isTracked(other: Any): Boolean {
    if (other !is FileListModel) return false
    return files.isCollectionEqual(other.files)
  }

  fun hasNoFiles(): Boolean {
    return files.isEmpty()
  }
}
