/*
 * Caches MyDayTask entities as MyDayTaskUiModel rows through MyDayTaskConverter, and returns
 * BaseLoader's scheduler from release.
 */
package com.zalvalin.projects.core.myday2

import app.processor.reactive.BaseLoader
import app.processor.reactive.SimpleModelCache

import com.zalvalin.projects.business.entity.task.MyDayTask

import io.reactivex.Scheduler

class MyDayTasksProcessor(converter: MyDayTaskConverter)
  : SimpleModelCache<MyDayTask, MyDayTaskUiModel>(converter) {

  override fun release(): Scheduler = BaseLoader.scheduler()

}
