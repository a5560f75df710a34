/*
 * Caches FileListItemUiModel values converted from ProjectsFile entities with the given converter,
 * and returns the shared BaseLoader scheduler from release.
 */
package com.zalvalin.projects.core.file.browser.sort

import app.processor.reactive.BaseLoader
import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.file.ProjectsFile
import io.reactivex.Scheduler

class FileListLoader constructor(converter: FileListItemConverter) :
    SimpleModelCache<ProjectsFile, FileListItemUiModel>(converter) {

  override fun release(): Scheduler {
    return BaseLoader.scheduler()
  }
}
