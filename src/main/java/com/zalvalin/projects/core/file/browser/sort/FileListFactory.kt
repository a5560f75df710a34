/*
 * Builds the list processor that turns ProjectsFile entities into FileListItemUiModel rows through
 * a FileListLoader, and sets sorting by the shared file comparator at construction. Both
 * createDelegate and awaitLatch build a fresh wrapped processor with secondary processors on every
 * call.
 */
package com.zalvalin.projects.core.file.browser.sort

import app.processor.secondary.CompoundProcessor
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import com.zalvalin.projects.business.entity.file.ProjectsFile

class FileListFactory internal constructor(
    fileItemsProcessor: FileListLoader) : LazyListProcessorDelegate<ProjectsFile,
    FileListItemUiModel>() {

  private val itemsProcessor: FileListLoader

  init {
    itemsProcessor = fileItemsProcessor
    sort(FileSortComparators.instance.comparator)
  }

  override fun createDelegate(): ListUiModelProcessor<ProjectsFile, FileListItemUiModel> {
    return ListUiModelProcessor.Wrapper(itemsProcessor).withSecondaryProcessors()
  }

  override fun awaitLatch(): CompoundProcessor<List<ProjectsFile>, List<FileListItemUiModel>> {
    return createDelegate()
  }
}
