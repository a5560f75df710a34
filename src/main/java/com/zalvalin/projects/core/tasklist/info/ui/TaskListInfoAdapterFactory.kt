/*
 * Exposes TaskListInfoProcessor as a CompoundProcessor that turns TaskList entities into
 * TaskListInfoUiModel. Each awaitLatch call builds a new compound around this single processor.
 */
package com.zalvalin.projects.core.tasklist.info.ui

import com.zalvalin.projects.business.entity.tasklist.TaskList
import app.processor.secondary.CompoundProcessor
import app.ui.model.processor.base.ProcessorWrapper

class TaskListInfoAdapterFactory(
        private val infoProcessor: TaskListInfoProcessor
) : ProcessorWrapper<TaskList, TaskListInfoUiModel>() {

    override fun awaitLatch(): CompoundProcessor<TaskList, TaskListInfoUiModel> {
        return CompoundProcessor.Builder(infoProcessor).build()
    }
}
